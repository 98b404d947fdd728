// Stand-in for Minecraft: who runs a command, with which permission, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

/** Output goes to the player, else to standard output. */
public record CommandSourceStack(MinecraftServer server, Entity entity, int permission, boolean silent) {

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(server, entity, permission, silent);
    }

    /** Worlds and positions are not modelled. */
    public CommandSourceStack withLevel(ServerLevel level) { return this; }
    public CommandSourceStack withPosition(Vec3 position) { return this; }
    public CommandSourceStack withRotation(Vec2 rotation) { return this; }

    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(server, entity, level, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, entity, permission, true);
    }

    public boolean hasPermission(int level) { return permission >= level; }
    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }
    public String getTextName() { return getPlayer() != null ? getPlayer().getGameProfile().getName() : "Server"; }

    /** A broadcast reaches the other ops too. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        if (silent) return;
        var text = message.get();
        send(text);
        if (!broadcastToAdmins) return;
        for (var player : server.getPlayerList().getPlayers()) {
            if (player != entity && server.getPlayerList().getOpLevel(player.getGameProfile()) > 0) {
                // Minecraft sends this as the chat.type.admin translation in gray italics, only
                // while the sendCommandFeedback game rule is on, and may also log it to the server
                // console; here it is one plain literal line.
                player.sendSystemMessage(Component.literal("[" + getTextName() + ": " + text.getString() + "]"));
            }
        }
    }

    public void sendFailure(Component message) { if (!silent) send(message); }

    private void send(Component message) {
        if (getPlayer() != null) getPlayer().sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
