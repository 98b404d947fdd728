// Stand-in for Minecraft: the en_us lang files of the game and of every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.neoforged.fml.ModList;

public final class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /**
     * Always reads the en_us files, whatever language is selected, unlike the client's Minecraft
     * language, which follows the chosen one.
     */
    private Language() {
        var namespaces = new ArrayList<>(List.of("minecraft"));
        ModList.get().forEachModContainer((id, mod) -> namespaces.add(id));
        for (var ns : namespaces) {
            try (var in = Language.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
}
