/*
 * Game tests that check how JoinCommands runs commands for players logging in: join-once commands
 * are recorded in the player's JOIN_COMMANDS_DONE attachment and skipped later, while every-login
 * commands run each time and are never recorded. Mock players join and leave through the real
 * player list, so the attachment is saved and loaded back as on a real relog. Scoreboard counters
 * keyed by the player name count how often each command ran. The last test writes a temporary mode
 * folder, switches to it, and afterwards restores the earlier mode and deletes the folder.
 */
package com.obnerel.tycoonmodes.gametest;

import com.mojang.authlib.GameProfile;
import com.obnerel.tycoonmodes.TycoonModes;
import com.obnerel.tycoonmodes.mode.JoinCommands;
import com.obnerel.tycoonmodes.mode.ModeLifecycle;
import com.obnerel.tycoonmodes.mode.Modes;
import com.obnerel.tycoonmodes.registry.ModAttachments;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ReadOnlyScoreInfo;
import net.minecraft.world.scores.ScoreHolder;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for the commands run on login, with mock players that join through the player list
 * like a real login does.
 */
@GameTestHolder("tycoonmodes")
@PrefixGameTestTemplate(false)
public final class JoinCommandGameTests {

    /**
     * Names no registered command, so running it fails; %s takes the player name like the counting
     * commands do.
     */
    private static final String MISSING = "tycoonmodes_no_such_command %s";

    private JoinCommandGameTests() {
    }

    @GameTest(template = "empty")
    public static void joinCommandsRunOnce(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();
        String objective = "tmonce";
        String count = "scoreboard players add %s " + objective + " 1";
        run(server, "scoreboard objectives add " + objective + " dummy");

        UUID id = UUID.randomUUID();
        // A fresh random name per run, here "tm" plus 8 hex characters for 10 in all, keeps scores
        // apart from other tests and reruns and stays under the 16 character name limit.
        String name = "tm" + id.toString().substring(0, 8);
        ServerPlayer player = join(server, id, name);

        // First login: the counting command runs; the missing command fails and stays pending.
        check(JoinCommands.run(player, "test", List.of(MISSING, count), List.of()) == 1, "first login runs the command");
        check(score(server, objective, name) == 1, "counter 1 after the first login");
        // A failed command is not recorded as done, so it is tried again on the next login.
        check(!player.getData(ModAttachments.JOIN_COMMANDS_DONE).contains(MISSING), "missing command stays pending");

        leave(server, player);
        // Rejoining with the same UUID loads the saved player data, which is how the done list is
        // read back.
        player = join(server, id, name);

        // The counting command is remembered as done across the relog.
        check(player.getData(ModAttachments.JOIN_COMMANDS_DONE).contains(count), "done list saved with the player");
        // The counter is skipped as done and the missing command fails again, so 0 succeed.
        check(JoinCommands.run(player, "test", List.of(MISSING, count), List.of()) == 0, "second login runs nothing");
        check(score(server, objective, name) == 1, "counter still 1 after the second login");

        // A command added to the mode later is caught up on the next login.
        String added = "scoreboard players add %s " + objective + " 10";
        // Only the new command runs, taking the counter from 1 to 1 + 10 = 11.
        check(JoinCommands.run(player, "test", List.of(MISSING, count, added), List.of()) == 1, "a command added later is caught up");
        check(score(server, objective, name) == 11, "counter 11 after the added command");

        leave(server, player);
        helper.succeed();
    }

    @GameTest(template = "empty")
    public static void everyJoinCommandsRunEachTime(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();
        String objective = "tmevery";
        // This command carries a leading slash, which the run must still accept.
        String count = "/scoreboard players add %s " + objective + " 1";
        run(server, "scoreboard objectives add " + objective + " dummy");

        UUID id = UUID.randomUUID();
        String name = "tm" + id.toString().substring(0, 8);
        ServerPlayer player = join(server, id, name);
        // Only the every-login list is filled; the join-once list is empty.
        JoinCommands.run(player, "test", List.of(), List.of(count, MISSING));
        leave(server, player);
        player = join(server, id, name);
        JoinCommands.run(player, "test", List.of(), List.of(count, MISSING));

        // Ran twice despite the "/" prefix, and nothing is remembered.
        check(score(server, objective, name) == 2, "counter 2 after two logins, was " + score(server, objective, name));
        check(player.getData(ModAttachments.JOIN_COMMANDS_DONE).isEmpty(), "every-login commands are not remembered");
        leave(server, player);
        helper.succeed();
    }

    /** The whole pipeline: a real mode switch into a test mode, then real logins. */
    @GameTest(template = "empty", batch = "tycoonmodes_login")
    public static void loginInModeRunsCommands(GameTestHelper helper) {
        MinecraftServer server = helper.getLevel().getServer();
        run(server, "scoreboard objectives add tmlogin dummy");
        run(server, "scoreboard objectives add tmlogin2 dummy");

        // The mode id is the folder name, here gametest_join.
        Path folder = Modes.folder().resolve("gametest_join");
        try {
            Files.createDirectories(folder);
            // joinCommands is a JSON array while everyJoinCommands is a single string, so the test
            // expects both shapes to load.
            Files.writeString(folder.resolve("mode.json"),
                    "{\"order\": 99, \"joinCommands\": [\"scoreboard players add %s tmlogin 1\", \"tycoonmodes_no_such_command %s\"], \"everyJoinCommands\": \"scoreboard players add %s tmlogin2 1\"}",
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GameTestAssertException("cannot write the test mode: " + e.getMessage());
        }

        // Kept for the finally block; null means no mode was active, and then nothing is switched
        // back.
        String before = ModeLifecycle.current();
        try {
            check(ModeLifecycle.change(server, "gametest_join"), "switched to the test mode");

            UUID id = UUID.randomUUID();
            String name = "tm" + id.toString().substring(0, 8);
            ServerPlayer player = join(server, id, name);
            // No direct JoinCommands call here: placeNewPlayer alone must trigger the mode's
            // commands, so both counters read 1.
            check(score(server, "tmlogin", name) == 1 && score(server, "tmlogin2", name) == 1, "first login: both ran once");

            leave(server, player);
            player = join(server, id, name);
            check(score(server, "tmlogin", name) == 1, "second login: joinCommands not again");
            check(score(server, "tmlogin2", name) == 2, "second login: everyJoinCommands again");
            leave(server, player);
        } finally {
            // The test world must keep its mode for anything that runs after it.
            if (before != null) {
                ModeLifecycle.change(server, before);
            }
            try {
                // The file goes first because deleting a directory that is not empty throws.
                Files.deleteIfExists(folder.resolve("mode.json"));
                Files.deleteIfExists(folder);
            } catch (IOException e) {
                TycoonModes.LOGGER.warn("Tycoon Modes test: cannot remove {}", folder);
            }
        }
        helper.succeed();
    }

    /** A mock player login over an embedded channel, placed through the player list like a real one. */
    private static ServerPlayer join(MinecraftServer server, UUID id, String name) {
        CommonListenerCookie cookie = CommonListenerCookie.createInitial(new GameProfile(id, name), false);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), cookie.gameProfile(), cookie.clientInformation());
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        // Gives the connection an in-memory channel, so the login can send packets without a
        // socket.
        new EmbeddedChannel(connection);
        server.getPlayerList().placeNewPlayer(connection, player, cookie);
        // The player is read back from the list by UUID to prove the login completed.
        ServerPlayer joined = server.getPlayerList().getPlayer(id);
        check(joined != null, "mock player joined");
        return joined;
    }

    private static void leave(MinecraftServer server, ServerPlayer player) {
        // Removing from the player list saves the player's data and drops them, like a logout.
        server.getPlayerList().remove(player);
    }

    private static void run(MinecraftServer server, String command) {
        // Output is suppressed, and the prefixed variant also accepts a leading slash.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack().withSuppressedOutput(), command);
    }

    private static int score(MinecraftServer server, String objectiveName, String name) {
        Objective objective = server.getScoreboard().getObjective(objectiveName);
        // Fails the test with a clear message if the objective was never created.
        check(objective != null, "objective " + objectiveName + " exists");
        ReadOnlyScoreInfo info = server.getScoreboard().getPlayerScoreInfo(ScoreHolder.forNameOnly(name), objective);
        // A holder with no score entry counts as 0, so a command that never ran reads 0.
        return info == null ? 0 : info.value();
    }

    private static void check(boolean condition, String message) {
        if (!condition) {
            // Throwing this exception fails the game test with the given message.
            throw new GameTestAssertException(message);
        }
    }
}
