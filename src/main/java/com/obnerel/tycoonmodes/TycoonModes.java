package com.obnerel.tycoonmodes;

import com.obnerel.tycoonmodes.registry.ModAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common entry point of the mod: registers its config and its player data. */
@Mod("tycoonmodes")
public class TycoonModes {

    public static final Logger LOGGER = LoggerFactory.getLogger("tycoonmodes");

    public TycoonModes(IEventBus modBus, ModContainer container) {
        // COMMON, so config/tycoonmodes-common.toml is loaded on both sides before any world starts.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
    }
}
