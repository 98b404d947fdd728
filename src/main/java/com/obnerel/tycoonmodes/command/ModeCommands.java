/*
 * Registers the /mode command tree when commands are registered. The bare literal reports the
 * active mode, and the set branch, limited to gamemaster permission, only prints a confirmation
 * prompt until the confirm literal is added, which then asks ModeLifecycle to switch. Suggestions
 * list the ids of every known mode, and display names are localized to the caller's client
 * language with en_us for sources that are not players. Each branch returns a number as its
 * command result, so success and the mode order can be read from outside.
 */
package com.obnerel.tycoonmodes.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.obnerel.tycoonmodes.mode.ModeLifecycle;
import com.obnerel.tycoonmodes.mode.Modes;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * {@code /mode} shows the current mode; {@code /mode set <id>} (op 2) asks for confirmation and
 * {@code /mode set <id> confirm} switches the mode.
 */
@EventBusSubscriber(modid = "tycoonmodes")
public final class ModeCommands {

    private ModeCommands() {
    }

    @SubscribeEvent
    static void onRegister(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("mode")
                .executes(ctx -> show(ctx.getSource()))
                .then(Commands.literal("set")
                        .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("mode", StringArgumentType.word())
                                .suggests((ctx, b) -> SharedSuggestionProvider.suggest(
                                        Modes.all().stream().map(Modes.ModeDef::id), b))
                                .executes(ctx -> {
                                    // Without confirm nothing changes: the typed id is echoed in
                                    // the prompt and the result is 0.
                                    ctx.getSource().sendSuccess(() -> Component.translatable(
                                            "tycoonmodes.command.set_confirm", StringArgumentType.getString(ctx, "mode")), false);
                                    return 0;
                                })
                                .then(Commands.literal("confirm")
                                        .executes(ctx -> set(ctx.getSource(), StringArgumentType.getString(ctx, "mode")))))));
    }

    private static int show(CommandSourceStack source) {
        String mode = ModeLifecycle.current();
        // No active mode prints the none message and gives result 0.
        if (mode == null) {
            source.sendSuccess(() -> Component.translatable("tycoonmodes.command.none"), false);
            return 0;
        }
        // An id with no known definition is shown as the raw id instead of a name.
        String name = Modes.get(mode).map(m -> m.name(language(source))).orElse(mode);
        source.sendSuccess(() -> Component.translatable("tycoonmodes.command.current", name), false);
        // The result is the mode's order number, readable for example by execute store; an id with
        // no definition yields 1.
        return Modes.get(mode).map(Modes.ModeDef::order).orElse(1);
    }

    private static int set(CommandSourceStack source, String mode) {
        // A false return is reported as an unknown mode with result 0, and nothing is broadcast.
        if (!ModeLifecycle.change(source.getServer(), mode)) {
            source.sendFailure(Component.translatable("tycoonmodes.command.unknown", mode));
            return 0;
        }
        // Passing true also broadcasts the change to other operators and the server log.
        source.sendSuccess(() -> Component.translatable("tycoonmodes.command.changed", mode), true);
        return 1;
    }

    private static String language(CommandSourceStack source) {
        // Console and command blocks have no player, so their names use en_us.
        return source.getPlayer() != null ? source.getPlayer().clientInformation().language() : "en_us";
    }
}
