package com.obnerel.tycoonmodes.mode;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnerel.tycoonmodes.TycoonModes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Which mode a world plays by, stored in a small JSON file in the world folder.
 */
public final class WorldMode {
    /**
     * Kept in the world's root folder.
     */
    public static final String FILE = "tycoonmodes.json";

    /** Set before a world starts; taken once when it does. */
    private static volatile String pending;

    private WorldMode() {}

    public static void setPending(String modeId) {
        pending = modeId;
    }

    public static String takePending() {
        var m = pending;
        // Cleared on take, so one choice applies to one world start only.
        pending = null;
        return m;
    }

    private static Path file(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve(FILE);
    }

    /** The world's saved mode, or {@code null} when there is none or it cannot be read. */
    public static String read(MinecraftServer server) {
        var f = file(server);
        if (!Files.isRegularFile(f)) return null;
        try {
            var o = JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
            // A file without "mode" counts as no saved mode.
            return o.has("mode") ? o.get("mode").getAsString() : null;
        } catch (IOException | RuntimeException e) {
            // An unreadable file must not brick an old world - treat it as absent.
            TycoonModes.LOGGER.error("Tycoon Modes: {} unreadable: {}", f, e.getMessage());
            return null;
        }
    }

    public static void write(MinecraftServer server, String modeId) {
        var f = file(server);
        var o = new JsonObject();
        o.addProperty("mode", modeId);
        try {
            // Creates the world folder in case it does not exist yet.
            Files.createDirectories(f.getParent());
            // The whole file is rewritten. A failed write is only logged, so the next start finds
            // no saved mode and treats the world as new.
            Files.writeString(f, o + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) {
            TycoonModes.LOGGER.error("Tycoon Modes: cannot write {}: {}", f, e.getMessage());
        }
    }
}
