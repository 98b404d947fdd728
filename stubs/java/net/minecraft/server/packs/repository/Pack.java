// Stand-in for Minecraft: a pack that a repository can offer; its content is not read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.minecraft.server.packs.*;

import org.slf4j.*;

public record Pack(PackLocationInfo location, PackSelectionConfig selectionConfig) {
    private static final Logger LOGGER = LoggerFactory.getLogger("minecraft");

    public String getId() { return location.id(); }

    public static Pack readMetaAndCreate(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources,
                                         PackType type, PackSelectionConfig selection) {
        try {
            var meta = JsonParser.parseString(Files.readString(resources.content().resolve("pack.mcmeta")))
                    .getAsJsonObject().getAsJsonObject("pack");
            // Only checks that pack_format exists, whereas Minecraft also compares it with the
            // game's format.
            meta.get("pack_format").getAsInt();
            return new Pack(location, selection);
        } catch (Exception e) {
            LOGGER.warn("Missing metadata in pack {}: {}", location.id(), e.toString());
            return null;
        }
    }

    public enum Position {
        TOP, BOTTOM
    }
}
