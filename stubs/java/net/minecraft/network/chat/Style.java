// Stand-in for Minecraft.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();
}
