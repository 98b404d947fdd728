// Stand-in for FML.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path path;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return path; }

    static void setup(Path gameDir) {
        for (var p : values()) {
            p.path = gameDir.resolve(p.relative);
        }
    }
}
