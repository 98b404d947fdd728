// Stand-in for the game: one score.
package net.minecraft.world.scores;

public interface ReadOnlyScoreInfo {
    int value();
}
