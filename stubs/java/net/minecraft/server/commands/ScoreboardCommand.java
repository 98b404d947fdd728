// Stand-in for Minecraft: the two scoreboard commands the game tests run.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.ScoreHolder;

public final class ScoreboardCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var word = StringArgumentType.word();
        dispatcher.register(Commands.literal("scoreboard").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("objectives").then(Commands.literal("add").then(Commands.argument("objective", word)
                        .then(Commands.literal("dummy").executes(ctx -> {
                            ctx.getSource().getServer().getScoreboard().addObjective(StringArgumentType.getString(ctx, "objective"));
                            return 1;
                        })))))
                .then(Commands.literal("players").then(Commands.literal("add").then(Commands.argument("target", word)
                        .then(Commands.argument("objective", word).then(Commands.argument("score", word).executes(ctx -> {
                            var target = StringArgumentType.getString(ctx, "target");
                            var objective = ctx.getSource().getServer().getScoreboard().getObjective(StringArgumentType.getString(ctx, "objective"));
                            if (objective == null) throw new CommandSyntaxException("Unknown scoreboard objective");
                            var now = objective.add(ScoreHolder.forNameOnly(target), Integer.parseInt(StringArgumentType.getString(ctx, "score")));
                            ctx.getSource().sendSuccess(() -> Component.literal("Set [" + objective.getName() + "] for " + target + " to " + now), true);
                            return now;
                        })))))));
    }
}
