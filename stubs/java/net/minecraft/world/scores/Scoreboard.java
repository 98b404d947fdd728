// Stand-in for Minecraft.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    public Objective getObjective(String name) { return objectives.get(name); }
    /**
     * An existing name gives back its objective here, whereas Minecraft throws.
     */
    public Objective addObjective(String name) { return objectives.computeIfAbsent(name, n -> new Objective(n, new HashMap<>())); }

    public ReadOnlyScoreInfo getPlayerScoreInfo(ScoreHolder holder, Objective objective) {
        var value = objective.scores().get(holder.getScoreboardName());
        return value == null ? null : () -> value;
    }
}
