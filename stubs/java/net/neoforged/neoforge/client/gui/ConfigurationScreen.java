// Stand-in for NeoForge: the generic config screen; lists each value of the mod's configs.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfigs;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    /**
     * Values are only drawn as text here, whereas NeoForge's screen lists them as widgets that can
     * be edited and saved.
     */
    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        var y = 30;
        for (var config : ModConfigs.getFileMap().values()) {
            if (!config.getModId().equals(mod.getModId()) || config.getLoadedConfig() == null) continue;
            for (var e : config.getLoadedConfig().config().valueMap().entrySet()) {
                g.drawCenteredString(font, e.getKey() + " = " + e.getValue(), width / 2, y, 0xFFFFFF);
                y += 12;
            }
        }
    }

    @Override public void onClose() { minecraft.setScreen(parent); }
}
