package com.obnerel.tycoonmodes.client;

import com.obnerel.tycoonmodes.Config;
import com.obnerel.tycoonmodes.mode.Modes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

/**
 * Entry point for the create-world screen. When {@link #ask} returns true the caller stops there:
 * the chooser holds the screen and submits it again once a mode is picked.
 */
public final class ModeChoice {

    private ModeChoice() {
    }

    /** Shows the chooser in front of {@code create} and returns true when the click was captured. */
    public static boolean ask(CreateWorldScreen create) {
        // chosen is only set while the chooser submits the screen again, so that pass goes
        // through; with no modes there is nothing to offer.
        if (ModeChooserScreen.chosen || !Config.ASK_ON_CREATE.get() || Modes.all().isEmpty()) {
            return false;
        }
        Minecraft.getInstance().setScreen(new ModeChooserScreen(create));
        return true;
    }
}
