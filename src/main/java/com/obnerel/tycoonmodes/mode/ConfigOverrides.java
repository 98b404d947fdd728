package com.obnerel.tycoonmodes.mode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnerel.tycoonmodes.TycoonModes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Applies a mode's {@code settings.json} onto the loaded config values, and puts them back
 * when the world closes or another mode loads - so switching modes never leaves stale
 * settings behind.
 *
 * <p>Values are addressed by config file name and config path.
 */
public final class ConfigOverrides {
    /** filename -> path -> the value to restore on exit. */
    private static final Map<String, Map<String, Object>> ORIGINALS = new HashMap<>();

    private ConfigOverrides() {}

    /** Sets every mode value it can. Returns how many took. */
    public static synchronized int apply(JsonObject settings) {
        // Config files are looked up by file name, so each top-level key in settings.json must
        // match one.
        var files = ModConfigs.getFileMap();
        var set = 0;
        for (var file : settings.entrySet()) {
            var modConfig = files.get(file.getKey());
            // The whole file is skipped when it is unknown, not loaded yet, or its value is not a
            // JSON object.
            if (modConfig == null || modConfig.getLoadedConfig() == null || !file.getValue().isJsonObject()) {
                TycoonModes.LOGGER.warn("Tycoon Modes: config {} is not loaded - its settings are skipped", file.getKey());
                continue;
            }
            var data = modConfig.getLoadedConfig().config();
            var saved = ORIGINALS.computeIfAbsent(file.getKey(), k -> new HashMap<>());

            var here = 0;
            for (var value : file.getValue().getAsJsonObject().entrySet()) {
                var path = value.getKey();
                var old = data.get(path);
                // Only paths already present in the file can be set; a mode never adds new keys.
                if (old == null) {
                    TycoonModes.LOGGER.warn("Tycoon Modes: {} has no {} - skipped", file.getKey(), path);
                    continue;
                }
                var typed = convert(value.getValue(), old);
                if (typed == null) {
                    TycoonModes.LOGGER.warn("Tycoon Modes: {} {} = {} does not fit {}",
                            file.getKey(), path, value.getValue(), old.getClass().getSimpleName());
                    continue;
                }
                saved.putIfAbsent(path, old); // keep the original across consecutive modes
                data.set(path, typed);
                here++;
            }
            // The owning mod is notified once per file, and only when at least one value changed.
            if (here > 0) {
                reloaded(modConfig);
                set += here;
            }
        }
        return set;
    }

    /** Puts every mode value back to the original file value. */
    public static synchronized void restore() {
        var files = ModConfigs.getFileMap();
        for (var file : ORIGINALS.entrySet()) {
            var modConfig = files.get(file.getKey());
            if (modConfig == null || modConfig.getLoadedConfig() == null) continue;
            var data = modConfig.getLoadedConfig().config();
            // Files that are no longer loaded are skipped here, and the clear below still drops
            // their saved values.
            file.getValue().forEach(data::set);
            reloaded(modConfig);
        }
        // Emptied so the next apply records the file values afresh.
        ORIGINALS.clear();
    }

    /** Refreshes the spec's cached values and tells the owning mod its config was reloaded. */
    private static void reloaded(ModConfig modConfig) {
        // afterReload refreshes the cached values that config getters return; the Reloading event
        // lets the owning mod react to the change.
        if (modConfig.getSpec() instanceof ModConfigSpec spec) spec.afterReload();
        ModList.get().getModContainerById(modConfig.getModId())
                .ifPresent(mod -> mod.acceptEvent(new ModConfigEvent.Reloading(modConfig)));
    }

    /** Converts to the type already in the file; null when they do not fit. */
    static Object convert(JsonElement json, Object old) {
        try {
            return switch (old) {
                case Boolean ignored -> json.getAsBoolean();
                case Integer ignored -> json.getAsInt();
                case Long ignored -> json.getAsLong();
                case Double ignored -> json.getAsDouble();
                case Float ignored -> json.getAsFloat();
                case String ignored -> json.getAsString();
                // getDeclaringClass still gives the enum type for constants that have their own
                // bodies.
                case Enum<?> e -> Enum.valueOf(e.getDeclaringClass(), json.getAsString());
                // List elements stay numbers when they are numbers and become strings otherwise:
                // [1, "a", true] gives [1, "a", "true"]. A nested array or object makes the whole
                // value fail. A list entry given a non-array falls to null.
                case List<?> ignored when json.isJsonArray() -> {
                    var out = new ArrayList<>();
                    for (var el : json.getAsJsonArray()) out.add(el.isJsonPrimitive()
                            && el.getAsJsonPrimitive().isNumber()
                            ? el.getAsNumber() : el.getAsString());
                    yield out;
                }
                default -> null;
            };
        } catch (RuntimeException e) {
            return null;
        }
    }
}
