// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
    private final ServerLevel level;
    boolean succeeded;

    GameTestHelper(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    public void succeed() { succeeded = true; }
}
