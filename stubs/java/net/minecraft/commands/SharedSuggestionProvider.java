// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Stream<String> candidates, SuggestionsBuilder builder) {
        var typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        // This matches prefixes only, whereas Minecraft also matches right after a dot or
        // underscore.
        candidates.filter(c -> c.toLowerCase(Locale.ROOT).startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
