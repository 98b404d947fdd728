// Stand-in for Minecraft: a server running one world folder; only what mods reach is modelled.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.*;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.*;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.*;

import org.slf4j.*;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("minecraft");
    private static final Pack VANILLA = new Pack(new PackLocationInfo("vanilla", Component.literal("Vanilla"),
            PackSource.BUILT_IN, Optional.empty()), new PackSelectionConfig(true, Pack.Position.BOTTOM, false));

    private final Path worldDir;
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final PackRepository packRepository = new PackRepository(found -> found.accept(VANILLA));
    private final Scoreboard scoreboard = new Scoreboard();
    private final ServerLevel overworld = new ServerLevel(this);

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir.toAbsolutePath(); }

    public void start() throws IOException {
        Files.createDirectories(worldDir);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        ModList.get().forEachModContainer((id, mod) ->
                mod.acceptEvent(new AddPackFindersEvent(PackType.SERVER_DATA, packRepository::addPackFinder)));
        packRepository.reload();
        packRepository.setSelected(List.of(VANILLA.getId()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
        LOGGER.info("Done! Server started in {}", worldDir);
    }

    public void stop() {
        List.copyOf(playerList.getPlayers()).forEach(playerList::remove);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        LOGGER.info("Server stopped");
    }

    /** As in offline mode, the id comes from the name. */
    public void login(String name, String language, int opLevel) {
        var profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        playerList.op(profile, opLevel);
        var player = new ServerPlayer(this, overworld, profile, new ClientInformation(language));
        playerList.placeNewPlayer(new Connection(PacketFlow.SERVERBOUND), player, CommonListenerCookie.createInitial(profile, false));
    }

    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4, false); }
    public PackRepository getPackRepository() { return packRepository; }

    /**
     * Completes at once after only selecting the packs, whereas Minecraft's reload loads the
     * selected packs' data before its future completes.
     */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        packRepository.setSelected(selectedIds);
        LOGGER.info("Data packs selected: {}", packRepository.getSelectedIds());
        return CompletableFuture.completedFuture(null);
    }

    /**
     * Only logs the key, whereas Minecraft also stores the difficulty (unless hardcore and not
     * forced) and updates players.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { LOGGER.info("Difficulty set to {}", difficulty.getKey()); }
    /**
     * Normalizing makes ROOT give the world folder itself, whereas Minecraft resolves without
     * normalizing and leaves a trailing ".".
     */
    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
    public ServerLevel overworld() { return overworld; }
    public Scoreboard getScoreboard() { return scoreboard; }
}
