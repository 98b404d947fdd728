// Stand-in for FML.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * FML defines more folders than these two.
     */
    GAMEDIR, CONFIGDIR;

    private Path path;

    public Path get() { return path; }

    static void setup(Path gameDir) {
        GAMEDIR.path = gameDir;
        CONFIGDIR.path = gameDir.resolve("config");
    }
}
