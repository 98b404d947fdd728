// Stand-in for FML: marks events that go to a mod's own bus, not the game bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
