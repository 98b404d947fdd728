// Stand-in for Minecraft.
package net.minecraft.world.scores;

import java.util.*;

public class Objective {
    private final String name;
    private final Map<String, Integer> scores = new HashMap<>();

    Objective(String name) { this.name = name; }

    public String getName() { return name; }

    /** Returns the new value. */
    public int add(ScoreHolder holder, int amount) {
        return scores.merge(holder.getScoreboardName(), amount, Integer::sum);
    }

    Integer get(ScoreHolder holder) { return scores.get(holder.getScoreboardName()); }
}
