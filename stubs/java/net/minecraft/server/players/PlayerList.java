// Stand-in for Minecraft: the players online; their attachments are saved in the world's playerdata.
package net.minecraft.server.players;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.*;

public class PlayerList {
    private static final Logger LOGGER = LoggerFactory.getLogger("minecraft");
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) { return find(p -> p.getGameProfile().getId().equals(id)); }

    public ServerPlayer getPlayerByName(String name) { return find(p -> p.getGameProfile().getName().equals(name)); }

    private ServerPlayer find(java.util.function.Predicate<ServerPlayer> test) {
        return players.stream().filter(test).findFirst().orElse(null);
    }

    public void op(GameProfile profile, int level) { ops.put(profile.getId(), level); }

    public int getOpLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }

    public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        try {
            if (Files.isRegularFile(file(player))) player.loadAttachments(JsonParser.parseString(Files.readString(file(player))).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        players.add(player);
        LOGGER.info("{} joined the game", player.getGameProfile().getName());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        try {
            Files.createDirectories(file(player).getParent());
            Files.writeString(file(player), player.saveAttachments().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        players.remove(player);
        LOGGER.info("{} left the game", player.getGameProfile().getName());
    }

    private Path file(ServerPlayer player) {
        return server.getWorldPath(LevelResource.PLAYER_DATA_DIR).resolve(player.getGameProfile().getId() + ".json");
    }
}
