// Stand-in for the game: text styles; the stand-in draws none.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }
}
