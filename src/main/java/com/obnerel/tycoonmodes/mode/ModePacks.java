package com.obnerel.tycoonmodes.mode;

import com.obnerel.tycoonmodes.TycoonModes;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Makes a mode able to bring its own data. Recipes, loot tables, tags, functions, advancements.
 */
// AddPackFindersEvent is a mod bus event; the game bus refuses it.
@EventBusSubscriber(modid = "tycoonmodes", bus = EventBusSubscriber.Bus.MOD)
public final class ModePacks {
    private ModePacks() {}

    /**
     * Registers every mode folder that has a {@code pack.mcmeta} as a server data pack.
     * Which of them is selected is decided by {@code ModeLifecycle.selectPack}.
     */
    @SubscribeEvent
    static void onAddPackFinders(AddPackFindersEvent event) {
        // Only server data packs; client resource packs are left alone.
        if (event.getPackType() != PackType.SERVER_DATA) return;

        // The source runs on every repository scan, so selectPack's packs.reload() picks up new
        // folders.
        event.addRepositorySource(consumer -> {
            for (var mode : Modes.all()) {
                if (!mode.isDataPack()) continue;

                // The id must equal packId(), because selectPack selects the pack by
                // "tycoonmodes/" + id. The display name always uses English.
                var info = new PackLocationInfo(mode.packId(),
                        Component.literal("Tycoon Modes: " + mode.name("en_us")),
                        PackSource.BUILT_IN,
                        Optional.empty());
                var pack = Pack.readMetaAndCreate(info,
                        new PathPackResources.PathResourcesSupplier(mode.folder()),
                        PackType.SERVER_DATA,
                        // Top: placed above the other packs.
                        new PackSelectionConfig(false, Pack.Position.TOP, false));
                if (pack == null) {
                    // isDataPack() already required the file; a null here means it was broken.
                    TycoonModes.LOGGER.error("Tycoon Modes: {} has an unreadable pack.mcmeta", mode.folder());
                } else {
                    consumer.accept(pack);
                }
            }
        });
    }
}
