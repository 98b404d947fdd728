/*
 * Declares the mod's two config values, a text default mode for new worlds and a flag for asking
 * at singleplayer world creation, on one shared builder, then freezes them into SPEC.
 */
package com.obnerel.tycoonmodes;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<String> NEW_WORLD_MODE = BUILDER
            .comment(
                    "The mode a new world gets when nobody picks one: a dedicated server's world, or a singleplayer",
                    "world when askOnCreate is off. Must be the name of a folder in config/tycoonmodes/modes/.")
            .define("newWorldMode", "hard");

    public static final ModConfigSpec.BooleanValue ASK_ON_CREATE = BUILDER
            .comment("Singleplayer: \"Create New World\" first asks for the mode.")
            .define("askOnCreate", true);

    /**
     * Built after both values are defined; any value defined below this line would not be part of
     * SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }
}
