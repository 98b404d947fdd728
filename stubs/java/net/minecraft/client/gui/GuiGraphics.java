// Stand-in for Minecraft: the renderer prints what is drawn, one line each.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        System.out.println("  text \"" + text + "\" at " + (x - font.width(text) / 2) + "," + y);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }
}
