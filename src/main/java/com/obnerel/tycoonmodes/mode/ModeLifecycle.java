package com.obnerel.tycoonmodes.mode;

import com.obnerel.tycoonmodes.Config;
import com.obnerel.tycoonmodes.TycoonModes;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/** Ties mode data to the server's start and stop, and performs live mode switches. */
@EventBusSubscriber(modid = "tycoonmodes")
public final class ModeLifecycle {
    /** The mode this world plays by; null outside a running server. */
    private static volatile String current;
    /** Whether this start found no saved mode - only then is the mode written down. */
    private static boolean newWorld;

    private ModeLifecycle() {}

    public static String current() {
        return current;
    }

    @SubscribeEvent
    static void onAboutToStart(ServerAboutToStartEvent event) {
        var server = event.getServer();

        // A saved mode wins; otherwise the mode just picked, else the configured default.
        // The pending choice is consumed either way.
        var pending = WorldMode.takePending();
        var saved = WorldMode.read(server);
        // An unreadable mode file also reads as null, so such a world counts as new and its file
        // is rewritten.
        newWorld = saved == null;
        var chosen = saved != null ? saved
                : pending != null ? pending
                : Config.NEW_WORLD_MODE.get();

        var def = Modes.get(chosen);
        // An unknown id falls back to the first mode in sort order. For an existing world this is
        // not written, so the next start tries the saved id again.
        if (def.isEmpty()) {
            var all = Modes.all();
            if (all.isEmpty()) {
                TycoonModes.LOGGER.info("Tycoon Modes: no modes in {} - nothing to apply", Modes.folder());
                // A null current makes onStarted and JoinCommands do nothing.
                current = null;
                return;
            }
            TycoonModes.LOGGER.warn("Tycoon Modes: mode '{}' has no folder - using '{}'", chosen, all.get(0).id());
            def = Optional.of(all.get(0));
        }

        current = def.get().id();
        if (newWorld) WorldMode.write(server, current);
        var set = ConfigOverrides.apply(def.get().settings());
        TycoonModes.LOGGER.info("Tycoon Modes: world plays in mode '{}'{} - {} config values set",
                current, newWorld ? " (new world)" : "", set);
    }

    @SubscribeEvent
    static void onStarted(ServerStartedEvent event) {
        var server = event.getServer();
        if (current == null) return;

        // Modes.get rereads the folders from disk. Passing true sets the difficulty even when the
        // world's difficulty is locked.
        Modes.get(current).flatMap(Modes.ModeDef::difficulty).ifPresent(d -> server.setDifficulty(d, true));
        selectPack(server, current);
    }

    @SubscribeEvent
    static void onStopped(ServerStoppedEvent event) {
        // Put back on stop, so the next world started in this process begins from the file values.
        ConfigOverrides.restore();
        current = null;
    }

    /**
     * Switches a running world to another mode; the data pack reload it starts runs
     * asynchronously. Returns false for an unknown mode.
     */
    public static boolean change(MinecraftServer server, String modeId) {
        var def = Modes.get(modeId);
        if (def.isEmpty()) return false;

        // Restored first, so the originals the new apply records are file values and not the
        // previous mode's.
        ConfigOverrides.restore();
        current = def.get().id();
        // Unlike startup, a switch always records the mode.
        WorldMode.write(server, current);
        ConfigOverrides.apply(def.get().settings());
        def.get().difficulty().ifPresent(d -> server.setDifficulty(d, true));
        selectPack(server, current);
        JoinCommands.runForOnline(server, def.get());
        return true;
    }

    /**
     * Keeps the selected data packs except our own, adds the mode's pack when it is
     * available, and reloads when that changes the selection.
     */
    static void selectPack(MinecraftServer server, String modeId) {
        var packs = server.getPackRepository();
        // Rescanned so mode folders added since startup become available.
        packs.reload();
        var selected = packs.getSelectedIds();
        var wanted = new ArrayList<String>();
        for (var pack : selected) {
            // Drop every mode pack; everything else stays selected.
            if (!pack.startsWith("tycoonmodes/")) wanted.add(pack);
        }
        var mine = "tycoonmodes/" + modeId;
        if (packs.isAvailable(mine)) wanted.add(mine);
        // An order-sensitive comparison; when nothing changed, the costly reload is skipped.
        if (new ArrayList<>(selected).equals(wanted)) return;

        TycoonModes.LOGGER.info("Tycoon Modes: data packs {} -> {}", selected, wanted);
        // A failure is only logged; the config values and the world's mode file have already
        // switched.
        server.reloadResources(wanted).exceptionally(e -> {
            TycoonModes.LOGGER.error("Tycoon Modes: reloading the data packs failed", e);
            return null;
        });
    }
}
