// Stand-in for FML.
package net.neoforged.fml.config;

import java.util.Locale;

import net.neoforged.fml.ModContainer;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    IConfigSpec.ILoadedConfig loaded;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public IConfigSpec getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
    public String getFileName() { return getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
    public IConfigSpec.ILoadedConfig getLoadedConfig() { return loaded; }

    public enum Type {
        /**
         * COMMON is the only type here, whereas NeoForge also has CLIENT, SERVER and STARTUP.
         */
        COMMON
    }
}
