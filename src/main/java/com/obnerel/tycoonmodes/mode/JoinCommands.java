package com.obnerel.tycoonmodes.mode;

import com.obnerel.tycoonmodes.TycoonModes;
import com.obnerel.tycoonmodes.registry.ModAttachments;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Commands a mode hands each player, run through the server like an operator typed them.
 * {@code %s} is the player's name.
 *
 * <p>Two lists per mode:
 * <ul>
 *   <li>{@code joinCommands} run for a player exactly once. "Done" is kept in attachment
 *       data.</li>
 *   <li>{@code everyJoinCommands} run on every join.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "tycoonmodes")
public final class JoinCommands {
    private JoinCommands() {}

    @SubscribeEvent
    static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players get commands.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        current().ifPresent(mode -> run(player, mode.id(), mode.joinCommands(), mode.everyJoinCommands()));
    }

    /** Mode switch: hand the new command set to whoever is online right now. */
    static void runForOnline(MinecraftServer server, Modes.ModeDef mode) {
        // A copy, so a command that kicks or moves players cannot disturb the iteration.
        for (var player : List.copyOf(server.getPlayerList().getPlayers())) {
            // On a switch, every-join commands are not rerun; only once-commands this player has
            // not done yet.
            run(player, mode.id(), mode.joinCommands(), List.of());
        }
    }

    private static Optional<Modes.ModeDef> current() {
        var id = ModeLifecycle.current();
        return id == null ? Optional.empty() : Modes.get(id);
    }

    /** Returns how many of the given commands actually ran for this player. */
    public static int run(ServerPlayer player, String mode, List<String> joinCommands, List<String> everyTime) {
        var server = player.getServer();
        // Nothing to do without a server or with both lists empty.
        if (server == null || (joinCommands.isEmpty() && everyTime.isEmpty())) return 0;
        var ran = 0;

        // joinCommands: once, and the memory is only written after an attempt actually ran -
        // otherwise an unloaded mod would retire them unperformed.
        var done = player.getData(ModAttachments.JOIN_COMMANDS_DONE);
        // Done entries are the raw command text, not tied to a mode. The same text in two modes
        // runs only once, and editing a command makes it run again.
        var doneNow = new ArrayList<>(done);
        for (var raw : joinCommands) {
            // Adding to the list as we go also runs a duplicate entry only once.
            if (doneNow.contains(raw)) continue;
            if (perform(server, player, mode, raw)) {
                doneNow.add(raw);
                ran++;
            }
        }
        // The attachment is written only when something new ran.
        if (doneNow.size() != done.size()) {
            player.setData(ModAttachments.JOIN_COMMANDS_DONE, List.copyOf(doneNow));
        }

        // everyJoinCommands: no memory, they run on every call.
        for (var raw : everyTime) {
            if (perform(server, player, mode, raw)) ran++;
        }
        return ran;
    }

    private static boolean perform(MinecraftServer server, ServerPlayer player, String mode, String raw) {
        // Every %s is replaced: "/give %s diamond" for Steve becomes "give Steve diamond".
        var command = raw.replace("%s", player.getGameProfile().getName()).trim();
        if (command.startsWith("/")) command = command.substring(1);
        if (command.isEmpty()) return false;

        // Check that the first word is a registered command, so a missing mod is logged plainly.
        var name = command.split(" +", 2)[0];
        var root = server.getCommands().getDispatcher().getRoot();
        if (root.getChild(name) == null) {
            TycoonModes.LOGGER.info("Tycoon Modes: mode '{}' wanted to run \"{}\" for {}, but no mod provides /{} - skipped",
                    mode, command, player.getGameProfile().getName(), name);
            return false;
        }

        var source = server.createCommandSourceStack()
                .withEntity(player)
                .withLevel(player.serverLevel())
                .withPosition(player.position())
                .withRotation(player.getRotationVector())
                .withPermission(Commands.LEVEL_GAMEMASTERS)
                .withSuppressedOutput();
        try {
            server.getCommands().performPrefixedCommand(source, command);
        } catch (RuntimeException e) {
            TycoonModes.LOGGER.error("Tycoon Modes: mode '{}' failed to run \"{}\"", mode, command, e);
        }
        // True even when execution threw, so a failing once-command is still marked done and not
        // retried.
        return true;
    }
}
