// Stand-in for the game: a pack known to both sides by name and version.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
