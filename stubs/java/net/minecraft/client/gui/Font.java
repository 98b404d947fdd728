// Stand-in for Minecraft: a font where every character is 6 wide.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;

public class Font {
    /**
     * Every code point counts as 6 wide here, unlike Minecraft's per-glyph widths.
     */
    public int width(String text) { return text.codePointCount(0, text.length()) * 6; }

    public String plainSubstrByWidth(String text, int maxWidth) {
        var end = 0;
        while (end < text.length() && width(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }

    public StringSplitter getSplitter() { return new StringSplitter(this); }
}
