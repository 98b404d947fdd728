// Stand-in for Minecraft.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private final String selected;

    public LanguageManager(String selected) { this.selected = selected; }

    public String getSelected() { return selected; }
}
