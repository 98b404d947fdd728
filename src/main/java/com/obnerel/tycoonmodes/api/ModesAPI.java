package com.obnerel.tycoonmodes.api;

import com.obnerel.tycoonmodes.mode.ModeLifecycle;
import com.obnerel.tycoonmodes.mode.Modes;

import java.util.List;

/** Public entry points of Tycoon Modes for other mods. */
public final class ModesAPI {

    private ModesAPI() {
    }

    /** The active mode id, or null when there is none. */
    public static String mode() {
        return ModeLifecycle.current();
    }

    /** The ids of every known mode. */
    public static List<String> modes() {
        // Same order as Modes.all(); Stream.toList gives an unmodifiable list, so callers cannot
        // change it.
        return Modes.all().stream().map(Modes.ModeDef::id).toList();
    }
}
