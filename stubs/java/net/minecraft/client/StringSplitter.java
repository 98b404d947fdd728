// Stand-in for Minecraft: wraps text at word breaks to a width.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.*;

public class StringSplitter {
    private final Font font;

    public StringSplitter(Font font) { this.font = font; }

    /**
     * style is ignored, and a word wider than maxWidth stays whole, where Minecraft splits it.
     */
    public List<FormattedText> splitLines(String text, int maxWidth, Style style) {
        var lines = new ArrayList<FormattedText>();
        var line = "";
        for (var word : text.split(" ")) {
            var longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && font.width(longer) > maxWidth) {
                lines.add(FormattedText.of(line));
                line = word;
            } else {
                line = longer;
            }
        }
        if (!line.isEmpty()) lines.add(FormattedText.of(line));
        return lines;
    }
}
