/*
 * Runs only on the client and registers NeoForge's stock ConfigurationScreen as this mod's config
 * screen factory.
 */
package com.obnerel.tycoonmodes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Client side of the mod: registers the config screen. */
@Mod(value = "tycoonmodes", dist = Dist.CLIENT)
public class TycoonModesClient {

    public TycoonModesClient(ModContainer container) {
        // The constructor reference fits the factory's shape of mod container plus parent screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
