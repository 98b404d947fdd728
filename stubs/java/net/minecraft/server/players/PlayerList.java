// Stand-in for Minecraft: the players online; a player's saved attachments come back at the next login.
package net.minecraft.server.players;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.*;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.*;

public class PlayerList {
    private static final Logger LOGGER = LoggerFactory.getLogger("minecraft");
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> ops = new HashMap<>();
    private final Map<UUID, JsonObject> saved = new HashMap<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getGameProfile().getId().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().getName().equals(name)).findFirst().orElse(null);
    }

    public void op(GameProfile profile, int level) { ops.put(profile.getId(), level); }
    public int getOpLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }

    public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        // Attachments come only from this in-memory map, whereas Minecraft reads the player's save
        // file.
        player.loadAttachments(saved.getOrDefault(player.getGameProfile().getId(), new JsonObject()));
        players.add(player);
        LOGGER.info("{} joined the game", player.getGameProfile().getName());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * No logout event is posted, whereas NeoForge fires PlayerLoggedOutEvent here before saving.
     */
    public void remove(ServerPlayer player) {
        saved.put(player.getGameProfile().getId(), player.saveAttachments());
        players.remove(player);
        LOGGER.info("{} left the game", player.getGameProfile().getName());
    }
}
