// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ClientInformation clientInformation;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) {
        super(level, profile);
        this.clientInformation = info;
    }

    /**
     * This is always the overworld, whatever level the player was built with, whereas Minecraft
     * returns the player's own level.
     */
    public ServerLevel serverLevel() { return getServer().overworld(); }
    public ClientInformation clientInformation() { return clientInformation; }

    public void sendSystemMessage(Component message) {
        System.out.println("[to " + getGameProfile().getName() + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(getServer(), this, getServer().getPlayerList().getOpLevel(getGameProfile()), false);
    }
}
