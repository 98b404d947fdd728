// Stand-in for FML: every registered config, and loading them from the config folder.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import net.neoforged.fml.loading.FMLPaths;

public final class ModConfigs {
    private static final Map<String, ModConfig> FILES = new LinkedHashMap<>();

    public static Map<String, ModConfig> getFileMap() { return FILES; }
    public static void register(ModConfig config) { FILES.put(config.getFileName(), config); }

    public static void loadAll() throws IOException {
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        for (var config : FILES.values()) {
            // Each file is loaded once and never watched, whereas NeoForge reloads a config when
            // its file changes.
            var data = CommentedFileConfig.builder(FMLPaths.CONFIGDIR.get().resolve(config.getFileName())).sync().build();
            data.load();
            config.getSpec().correct(data);
            data.save();
            config.loaded = () -> data;
            config.getSpec().acceptConfig(config.loaded);
        }
    }
}
