package com.obnerel.tycoonmodes.mode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnerel.tycoonmodes.TycoonModes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.Difficulty;
import net.neoforged.fml.loading.FMLPaths;

/**
 * The mode folders under {@code config/tycoonmodes/modes/}.
 *
 * <p>A mode folder holds {@code mode.json} (names, descriptions, order, difficulty and
 * commands) and {@code settings.json} (config overrides), both optional, and may also be
 * a data pack.
 */
public final class Modes {
    /**
     * settings is kept raw, keyed by config file name then config path, and converted only in
     * ConfigOverrides.
     */
    public record ModeDef(
            String id,
            int order,
            JsonObject names,
            JsonObject descriptions,
            Optional<Difficulty> difficulty,
            JsonObject settings,
            Path folder,
            List<String> joinCommands,
            List<String> everyJoinCommands
    ) {

        public String name(String language) {
            // With no names at all, the id is shown.
            return pick(names, language, id);
        }

        public String description(String language) {
            return pick(descriptions, language, "");
        }

        /** A mode whose folder is a data pack - a {@code pack.mcmeta} at its root. */
        public boolean isDataPack() {
            return Files.isRegularFile(folder.resolve("pack.mcmeta"));
        }

        /** The {@code tycoonmodes/<id>} pack id the world selects while this mode is active. */
        public String packId() {
            return "tycoonmodes/" + id;
        }

        /** The mode's own language, else English, else whatever is there. */
        private static String pick(JsonObject texts, String language, String fallback) {
            // The requested language is lowercased, so only lowercase keys in the JSON can match
            // it.
            var lang = language.toLowerCase(Locale.ROOT);
            if (texts.has(lang)) return texts.get(lang).getAsString();
            if (texts.has("en_us")) return texts.get("en_us").getAsString();
            // The first entry in the JSON's own order. A non-string value makes getAsString throw.
            return texts.entrySet().stream().findFirst()
                    .map(e -> e.getValue().getAsString()).orElse(fallback);
        }
    }

    private Modes() {}

    public static Path folder() {
        return FMLPaths.CONFIGDIR.get().resolve("tycoonmodes").resolve("modes");
    }

    /** All modes, sorted by order, then id. Folder-local errors are logged and skipped. */
    public static List<ModeDef> all() {
        var root = folder();
        var out = new ArrayList<ModeDef>();
        // A missing modes folder means no modes, not an error.
        if (!Files.isDirectory(root)) return out;

        try (var dirs = Files.list(root)) {
            // Plain files directly in the modes folder are ignored.
            dirs.filter(Files::isDirectory).forEach(dir -> {
                try {
                    out.add(read(dir));
                } catch (IOException | RuntimeException e) {
                    TycoonModes.LOGGER.error("Tycoon Modes: mode folder {} skipped: {}",
                            dir.getFileName(), e.getMessage());
                }
            });
        } catch (IOException e) {
            TycoonModes.LOGGER.error("Tycoon Modes: cannot list {}: {}", root, e.getMessage());
        }
        // Order defaults to 100, and ties go by id: order 10 "b" comes before order 100 "a".
        out.sort(Comparator.comparingInt(ModeDef::order).thenComparing(ModeDef::id));
        return out;
    }

    public static Optional<ModeDef> get(String id) {
        // Ids are lowercase, so the id passed in must be too. Two folders that differ only in case
        // share an id, and the first in sort order wins.
        return all().stream().filter(m -> m.id().equals(id)).findFirst();
    }

    private static ModeDef read(Path dir) throws IOException {
        // Mode ids are the folder name in lowercase.
        var id = dir.getFileName().toString().toLowerCase(Locale.ROOT);
        var mode = json(dir.resolve("mode.json"));
        var settings = json(dir.resolve("settings.json"));

        Optional<Difficulty> difficulty = Optional.empty();
        // An unrecognized name leaves the mode with no difficulty.
        if (mode.has("difficulty")) difficulty = Optional.ofNullable(Difficulty.byName(mode.get("difficulty").getAsString()));

        return new ModeDef(
                id,
                mode.has("order") ? mode.get("order").getAsInt() : 100,
                object(mode, "name"),
                object(mode, "description"),
                difficulty,
                settings,
                dir,
                strings(mode, "joinCommands"),
                strings(mode, "everyJoinCommands")
        );
    }

    /** Accepts one command or a list; absent and null both mean none. */
    private static List<String> strings(JsonObject o, String key) {
        var el = o.get(key);
        if (el == null || el.isJsonNull()) return List.of();
        if (el.isJsonArray()) {
            var out = new ArrayList<String>();
            // Numbers are taken as their text; an object or array element throws and skips the
            // whole folder.
            el.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
            return List.copyOf(out);
        }
        return List.of(el.getAsString());
    }

    /** {@code {"en_us": …}}, a bare string (taken as {@code en_us}), or nothing. */
    private static JsonObject object(JsonObject o, String key) {
        var el = o.get(key);
        if (el == null) return new JsonObject();
        if (el.isJsonObject()) return el.getAsJsonObject();
        var single = new JsonObject();
        single.add("en_us", el);
        return single;
    }

    /** A missing file is not an error - an empty mode is a legitimate mode. */
    private static JsonObject json(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return new JsonObject();
        try (var r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // An empty file or a top level that is not an object throws, and the folder is
            // skipped.
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
