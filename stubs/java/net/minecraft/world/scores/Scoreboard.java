// Stand-in for Minecraft.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    public Objective getObjective(String name) { return objectives.get(name); }

    public Objective addObjective(String name) { return objectives.computeIfAbsent(name, Objective::new); }

    /** Null when the holder has no score for the objective. */
    public ReadOnlyScoreInfo getPlayerScoreInfo(ScoreHolder holder, Objective objective) {
        var value = objective.get(holder);
        return value == null ? null : () -> value;
    }
}
