// Stand-in for Minecraft.
package net.minecraft.client.resources.language;

public record LanguageManager(String getSelected) {
}
