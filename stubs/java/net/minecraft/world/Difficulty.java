// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.Locale;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public String getKey() { return name().toLowerCase(Locale.ROOT); }

    public static Difficulty byName(String name) {
        for (var d : values()) {
            if (d.getKey().equals(name)) return d;
        }
        return null;
    }
}
