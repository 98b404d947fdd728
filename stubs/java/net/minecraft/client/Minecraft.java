// Stand-in for Minecraft: the client, in a 427x240 scaled window whose frames are printed as text.
package net.minecraft.client;

import java.io.*;
import java.nio.file.Path;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Input lines click the button so labelled; config <modid> opens the mod's config screen, as the mods list does. */
public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    private final LanguageManager languageManager = new LanguageManager("en_us");
    private Screen screen;
    private MinecraftServer server;

    public static Minecraft getInstance() { return instance; }
    public LanguageManager getLanguageManager() { return languageManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Screens are always sized 427x240 here, and a null screen stays null, where the real
        // client opens the title screen if no level is loaded.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void startIntegratedServer(Path world) {
        server = new MinecraftServer(world);
        try {
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.login("Dev", languageManager.getSelected(), 4);
        setScreen(null);
    }

    public static void run() throws IOException {
        instance = new Minecraft();
        // The first frame is Create New World, not the real client's title screen.
        instance.setScreen(new CreateWorldScreen());
        instance.render();
        var in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            instance.input(line);
            instance.render();
        }
        if (instance.server != null) instance.server.stop();
    }

    private void input(String line) {
        var mod = ModList.get().getModContainerById(line.replaceFirst("^config ", ""));
        var factory = mod.flatMap(m -> m.getCustomExtension(IConfigScreenFactory.class));
        if (line.startsWith("config ") && factory.isPresent()) setScreen(factory.get().createScreen(mod.get(), screen));
        else if (screen != null) screen.children().stream().filter(b -> b.getMessage().getString().equals(line)).findFirst().ifPresent(Button::onPress);
    }

    private void render() {
        if (screen == null) {
            System.out.println("== frame: in game");
            return;
        }
        System.out.println("== frame: " + screen.getTitle().getString());
        screen.render(new GuiGraphics(), 0, 0, 0);
    }
}
