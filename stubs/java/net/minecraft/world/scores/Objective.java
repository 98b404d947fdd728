// Stand-in for Minecraft: an objective with its scores.
package net.minecraft.world.scores;

import java.util.Map;

public record Objective(String getName, Map<String, Integer> scores) {
    public int add(ScoreHolder holder, int amount) { return scores.merge(holder.getScoreboardName(), amount, Integer::sum); }
}
