package com.obnerel.tycoonmodes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs the start, as the README does, on a game folder made for it, with the probe mod of
 * the test classes loaded beside Tycoon Modes.
 */
class StartTest {
    @TempDir
    Path game;

    private int exitCode;

    /** The start on a game folder, each input line typed in; returns all it printed. */
    private String start(String side, Path folder, String... input) throws Exception {
        var java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        var process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "net.neoforged.fml.loading.Launcher", side, folder.toString()).redirectErrorStream(true).start();
        try (var in = process.getOutputStream()) {
            for (var line : input) in.write((line + "\n").getBytes());
        }
        var out = new String(process.getInputStream().readAllBytes());
        exitCode = process.waitFor();
        return out;
    }

    private static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    private static Path mode(Path folder, String id) {
        return folder.resolve("config/tycoonmodes/modes").resolve(id);
    }

    private static void mode(Path folder, String id, String json) throws IOException {
        write(mode(folder, id).resolve("mode.json"), json);
    }

    private static void config(Path folder, String newWorldMode, boolean askOnCreate) throws IOException {
        write(folder.resolve("config/tycoonmodes-common.toml"),
                "newWorldMode = \"" + newWorldMode + "\"\naskOnCreate = " + askOnCreate + "\n");
    }

    private String worldMode(String world) throws IOException {
        return Files.readString(game.resolve(world).resolve("tycoonmodes.json")).strip();
    }

    @Test
    void slashModeNamesTheModeOfANewWorld() throws Exception {
        mode(game, "easy", "{\"order\": 1, \"name\": \"Easy\", \"difficulty\": \"easy\"}");
        mode(game, "hard", "{\"order\": 2, \"name\": \"Hard\"}");
        var out = start("server", game, "mode");
        assertTrue(out.contains("\nThis world plays in mode Hard.\n"), out);
        assertEquals("{\"mode\":\"hard\"}", worldMode("world"));
        var toml = Files.readString(game.resolve("config/tycoonmodes-common.toml"));
        assertTrue(toml.contains("newWorldMode = \"hard\"") && toml.contains("askOnCreate = true"), toml);
    }
}
