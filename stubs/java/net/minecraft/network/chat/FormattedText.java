// Stand-in for the game: text that may carry styles; here plain strings.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    static FormattedText of(String text) { return () -> text; }
}
