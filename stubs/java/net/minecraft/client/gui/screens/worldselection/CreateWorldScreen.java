// Stand-in for Minecraft: the create-world screen; its create makes a world under saves/ and plays it.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Files;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.FMLPaths;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() { super(Component.translatable("selectWorld.create")); }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("selectWorld.create"), b -> onCreate())
                .bounds(width / 2 - 155, height - 28, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
                .bounds(width / 2 + 5, height - 28, 150, 20).build());
    }

    /**
     * Always uses New World plus a free (n) suffix and starts it at once, while Minecraft's screen
     * takes the typed name and chosen settings.
     */
    private void onCreate() {
        var saves = FMLPaths.GAMEDIR.get().resolve("saves");
        var world = saves.resolve("New World");
        for (var i = 1; Files.exists(world); i++) world = saves.resolve("New World (" + i + ")");
        minecraft.startIntegratedServer(world);
    }
}
