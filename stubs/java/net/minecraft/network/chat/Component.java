// Stand-in for Minecraft: chat text, plain or translated through the lang files.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public interface Component extends FormattedText {
    static Component literal(String text) { return () -> text; }

    /** An unknown key shows as itself. */
    static Component translatable(String key, Object... args) {
        return () -> String.format(Language.getInstance().getOrDefault(key),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
