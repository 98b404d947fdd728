// Stand-in for Minecraft: a button; rendering prints its label, bounds and tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    /**
     * Unset bounds print nothing, whereas Minecraft's builder defaults to 150x20 at 0,0.
     */
    private String bounds = "";
    private Tooltip tooltip;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }
    public Component getMessage() { return message; }
    public void onPress() { onPress.onPress(this); }

    public void render(GuiGraphics g) {
        System.out.println("  button \"" + message.getString() + "\"" + bounds + (tooltip == null ? "" : " tooltip \"" + tooltip.message().getString() + "\""));
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.bounds = " at " + x + "," + y + " size " + width + "x" + height;
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        public Button build() { return button; }
    }
}
