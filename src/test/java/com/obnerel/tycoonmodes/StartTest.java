/*
 * Runs the mod end to end in child JVMs. Each test writes mode folders and config files into its
 * game folder. start then launches net.neoforged.fml.loading.Launcher on one side, with this JVM's
 * classpath and the given lines on stdin. The assertions search the merged output or read a
 * world's tycoonmodes.json through worldMode. Starts within one test share the folder, so a later
 * start finds the world and config that an earlier one left.
 */
package com.obnerel.tycoonmodes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test runs the start on its own game folder, the test classes' probe mod loaded too. */
class StartTest {
    /**
     * JUnit gives each test a new empty directory and deletes it afterwards.
     */
    @TempDir
    Path game;

    private String start(String side, Path folder, String... input) throws Exception {
        var java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // UTF-8 output matches the decoding below, which the ellipsis in the client test needs;
        // stderr is merged so that log lines land in the searched text.
        var process = new ProcessBuilder(java, "-Dstdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "net.neoforged.fml.loading.Launcher", side, folder.toString()).redirectErrorStream(true).start();
        // All input goes in before any output is read, and closing the stream ends the child's
        // input; Minecraft.run stops its server only after that.
        try (var in = process.getOutputStream()) {
            // The extra \n completes the last line; with no lines, one empty line is sent.
            in.write(String.join("\n", input).concat("\n").getBytes(StandardCharsets.UTF_8));
        }
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** JSON is written with ' for ". */
    private static void write(Path folder, String file, String text) throws IOException {
        Files.createDirectories(folder.resolve(file).getParent());
        // Every ' becomes ", so written text cannot hold an apostrophe; config("b", true) writes
        // newWorldMode = "b" and askOnCreate = true on two lines.
        Files.writeString(folder.resolve(file), text.replace('\'', '"'));
    }

    private void mode(String id, String file, String json) throws IOException {
        write(game, "config/tycoonmodes/modes/" + id + "/" + file, json);
    }

    private void config(String newWorldMode, boolean askOnCreate) throws IOException {
        write(game, "config/tycoonmodes-common.toml", "newWorldMode = '" + newWorldMode + "'\naskOnCreate = " + askOnCreate);
    }

    private String worldMode(String world) throws IOException {
        // strip drops the trailing newline so that the JSON compares exactly.
        return Files.readString(game.resolve(world).resolve("tycoonmodes.json")).strip();
    }

    @Test
    void modeFoldersSortAndNameTheModeInTheAskedLanguage() throws Exception {
        // B and c share order 10 and a has none; the expected [b, c, a] lists folder B as b, ahead
        // of c, with a last.
        mode("B", "mode.json", "{'order': 10, 'name': {'de_de': 'Bee', 'en_us': 'Bea'}}");
        // c is named only for fr_fr, yet the console, which gets the en_us name Bea, is expected
        // to print Ce.
        mode("c", "mode.json", "{'order': 10, 'name': {'fr_fr': 'Ce'}}");
        mode("a", "mode.json", "{'name': 'Ay'}");
        // Invalid JSON is logged as a skipped folder, and the plain file below is not counted as a
        // mode.
        mode("broken", "mode.json", "{'order': ");
        write(game, "config/tycoonmodes/modes/notes.txt", "not a mode");
        config("b", true);
        // @Hans lines run as the player Hans, who logged in with de_de; the other lines run from
        // the console.
        var out = start("server", game, "login Hans de_de", "@Hans mode", "mode", "mode set c confirm", "mode",
                "mode set a confirm", "@Hans mode", "probe");
        assertTrue(out.contains("probe: mode before any server null") && out.contains("mode folder broken skipped"), out);
        assertTrue(out.contains("[to Hans] This world plays in mode Bee.\n") && out.contains("\nThis world plays in mode Bea.\n"), out);
        assertTrue(out.contains("\nThis world plays in mode Ce.\n") && out.contains("[to Hans] This world plays in mode Ay.\n"), out);
        // ModesAPI lists the ids in sort order and refuses a change.
        assertTrue(out.contains("modes=[b, c, a] completions=[a, b, c] result=100\nAn unexpected error"), out);
    }

    @Test
    void slashModeNamesTheModeANewWorldTookAndAnOldWorldKeeps() throws Exception {
        mode("x", "mode.json", "{'order': 1, 'name': 'X', 'difficulty': 'peaceful'}");
        // While a world of x runs, its settings.json turns askOnCreate off in another mod's
        // config.
        mode("x", "settings.json", "{'tycoonmodes-common.toml': {'askOnCreate': false}}");
        mode("y", "mode.json", "{'order': 2}");
        // No config file exists yet, so the defaults hard and true are written, and hard, which
        // has no folder, falls back to x.
        var out = start("server", game, "probe", "mode");
        var toml = Files.readString(game.resolve("config/tycoonmodes-common.toml"));
        assertTrue(toml.contains("newWorldMode = \"hard\"") && toml.contains("askOnCreate = true"), toml);
        assertTrue(out.contains("mode 'hard' has no folder - using 'x'") && out.contains("(new world)"), out);
        assertTrue(out.contains("Difficulty set to peaceful") && out.contains("\nThis world plays in mode X.\n"), out);
        // Config reads the override at once, and the file's value is back after the stop.
        assertTrue(out.contains("askOnCreate=false\nprobe: mode=x"), out);
        assertTrue(out.contains("askOnCreate=true\n[main] INFO minecraft - Server stopped"), out);
        assertEquals("{\"mode\":\"x\"}", worldMode("world"));

        // The second start reuses the world, which keeps x although newWorldMode is now y.
        config("y", true);
        out = start("server", game, "mode");
        assertTrue(out.contains("\nThis world plays in mode X.\n") && !out.contains("(new world)"), out);
        assertEquals("{\"mode\":\"x\"}", worldMode("world"));

        // In a game folder without modes, nothing is applied and no tycoonmodes.json is written.
        var empty = game.resolve("empty");
        out = start("server", empty, "mode", "probe");
        assertTrue(out.contains("nothing to apply") && out.contains("\nThis world has no mode.\n") && out.contains("result=0"), out);
        assertFalse(Files.exists(empty.resolve("world/tycoonmodes.json")));
    }

    @Test
    void settingsOverrideConfigValuesInTheirOwnType() throws Exception {
        // Each value gets another JSON shape: 20000000000 exceeds int for the Long, whole 2s go to
        // the Double and the Float, the list is mixed, and HARD names the enum. nothere is no key,
        // askOnCreate gets an object, and unknown.toml matches no loaded config.
        mode("m", "settings.json", """
                {'probe-common.toml': {'count': 7, 'big': 20000000000, 'ratio': 2, 'scale': 2, 'names': [1, 'b', true], 'level': 'HARD',
                 'flag': true, 'nothere': 1}, 'tycoonmodes-common.toml': {'newWorldMode': 'm', 'askOnCreate': {'a': 1}},
                 'unknown.toml': {'a': 1}}""");
        var out = start("server", game, "probe");
        assertTrue(out.contains("count=7 big=20000000000 ratio=2.0 scale=2.0 names=[1, b, true] level=HARD flag=true newWorldMode=m askOnCreate=true"), out);
        assertTrue(out.contains("probe-common.toml has no nothere - skipped") && out.contains("config unknown.toml is not loaded")
                && out.contains("askOnCreate = {\"a\":1} does not fit Boolean"), out);
        // The owner hears of each change once: the apply, then the restore on stop.
        assertEquals(2, out.split("probe: reloaded probe-common.toml").length - 1, out);
        assertTrue(out.contains("count=1 big=10000000000 ratio=0.5 scale=1.5 names=[a] level=EASY flag=false newWorldMode=hard"), out);
    }

    @Test
    void theActiveModesPackIsSelectedOnTopOfTheOthers() throws Exception {
        // Only p1 and p4 get a valid pack.mcmeta; p2's is unreadable, so switching to p2 drops the
        // pack, and p3 has none.
        for (var i = 1; i <= 4; i++) mode("p" + i, "mode.json", "{'order': " + i + "}");
        mode("p1", "pack.mcmeta", "{'pack': {'pack_format': 48, 'description': 'mode data'}}");
        mode("p2", "pack.mcmeta", "{");
        mode("p4", "pack.mcmeta", "{'pack': {'pack_format': 48, 'description': 'mode data'}}");
        config("p1", true);
        var out = start("server", game, "mode set p4 confirm", "mode set p2 confirm", "mode set p3 confirm");
        assertTrue(out.contains("data packs [vanilla] -> [vanilla, tycoonmodes/p1]"), out);
        assertTrue(out.contains("data packs [vanilla, tycoonmodes/p1] -> [vanilla, tycoonmodes/p4]"), out);
        assertTrue(out.contains("p2 has an unreadable pack.mcmeta") && out.contains("[vanilla, tycoonmodes/p4] -> [vanilla]\n"), out);
        assertFalse(out.contains("tycoonmodes/p3"), out);
    }

    @Test
    void modeSetAsksFirstAndSwitchesTheWorldForOps() throws Exception {
        mode("e", "mode.json", "{'order': 5, 'name': 'Easy'}");
        mode("h", "mode.json", "{'order': 7, 'name': {'en_us': 'Hard', 'de_de': 'Schwer'}, 'difficulty': 'hard', "
                + "'joinCommands': 'scoreboard players add %s once 1'}");
        config("e", true);
        // The objective must exist before any join command adds to it. Op logs in at level 2,
        // Other at 4, and Guest with no level given.
        var out = start("server", game, "scoreboard objectives add once dummy", "login Op en_us 2", "login Other en_us 4",
                "login Guest de_de", "@Guest mode set h confirm", "@Op mode set h", "mode", "@Op mode set nope confirm",
                "@Op mode set h confirm", "scoreboard players add Guest once 0", "@Guest mode", "probe");
        // Guest, with no level given, is refused mode set as an unknown command.
        assertTrue(out.contains("[to Guest] Unknown or incomplete command"), out);
        // Without confirm, the world stays in Easy.
        assertTrue(out.contains("[to Op] Switching to mode 'h'") && out.contains("\nThis world plays in mode Easy.\n"), out);
        assertTrue(out.contains("[to Op] There is no mode 'nope'."), out);
        assertTrue(out.contains("[to Op] The world now plays in mode 'h'.\n[to Other] [Op: The world now plays in mode 'h'.]\n"), out);
        assertFalse(out.contains("[to Guest] [Op:"), out);
        // Adding 0 prints the current score, so 1 means Guest's join command ran once; result=7
        // equals h's order.
        assertTrue(out.contains("Difficulty set to hard") && out.contains("Set [once] for Guest to 1"), out);
        assertTrue(out.contains("[to Guest] This world plays in mode Schwer.") && out.contains("result=7"), out);
        assertEquals("{\"mode\":\"h\"}", worldMode("world"));
    }

    @Test
    void theModsGameTestsPass() throws Exception {
        // The count of three has to follow any game test that is added or removed.
        assertTrue(start("gametest", game).contains("\n3 passed, 0 failed\n"));
    }

    @Test
    void createNewWorldAsksForTheModeFirst() throws Exception {
        var words = "word ".repeat(30).strip();
        mode("easy", "mode.json", "{'order': 1, 'name': 'Easy', 'description': 'Relaxed.'}");
        mode("long", "mode.json", "{'order': 2, 'name': 'Long', 'description': '" + words + "'}");
        mode("hard", "mode.json", "{'order': 3, 'name': 'Hard'}");
        var out = start("client", game, "Create New World", "Back", "Create New World", "Long", "config tycoonmodes");
        // On the 427-wide screen with 6-wide characters, the centre is 213: the 23-character title
        // (138 wide) starts at 144, and the 200-wide buttons start at 113. The description is cut
        // into two lines: 12 words (59 characters, 354 wide) at 36, then 12 words plus the
        // ellipsis (360 wide) at 33. The tooltip keeps all 30 words.
        assertTrue(out.contains("""
                == frame: Choose the world's mode
                  button "Easy" at 113,41 size 200x20 tooltip "Relaxed."
                  button "Long" at 113,85 size 200x20 tooltip "%s"
                  button "Hard" at 113,129 size 200x20 tooltip ""
                  button "Back" at 163,179 size 100x20
                  text "Choose the world's mode" at 144,17
                  text "Relaxed." at 189,64
                  text "%s" at 36,108
                  text "%2$s\u2026" at 33,117
                == frame: Create New World
                """.formatted(words, words.substring(0, 59))), out);
        // There is only one save, so Back created no world.
        assertEquals(1, Files.list(game.resolve("saves")).count());
        assertEquals("{\"mode\":\"long\"}", worldMode("saves/New World"));
        // Choosing Long left newWorldMode at hard.
        assertTrue(out.contains("text \"newWorldMode = hard\"") && out.contains("text \"askOnCreate = true\""), out);
    }

    @Test
    void createNewWorldGoesStraightOnWhenNotAskingOrWithoutModes() throws Exception {
        mode("a", "mode.json", "{'order': 1}");
        mode("b", "mode.json", "{'order': 2}");
        config("b", false);
        assertFalse(start("client", game, "Create New World").contains("Choose"));
        assertEquals("{\"mode\":\"b\"}", worldMode("saves/New World"));

        // Without modes there is no chooser and no tycoonmodes.json, though the world is still
        // made.
        var out = start("client", game.resolve("empty"), "Create New World");
        assertTrue(out.contains("nothing to apply") && !out.contains("Choose"), out);
        assertTrue(Files.isDirectory(game.resolve("empty/saves/New World")));
        assertFalse(Files.exists(game.resolve("empty/saves/New World/tycoonmodes.json")));
    }
}
