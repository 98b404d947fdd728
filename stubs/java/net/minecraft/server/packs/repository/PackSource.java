// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

public enum PackSource {
    BUILT_IN
}
