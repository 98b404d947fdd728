// Stand-in for Minecraft: a world of a server; blocks and entities are not modelled.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public record ServerLevel(MinecraftServer getServer) {
}
