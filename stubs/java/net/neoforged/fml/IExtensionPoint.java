// Stand-in for FML: what a mod can hand to the loader through ModContainer.registerExtensionPoint.
package net.neoforged.fml;

public interface IExtensionPoint {
}
