// Stand-in for FML: reads the mods on the class path, adds their mixin configs, constructs the mods and starts the side.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.server.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.gametest.GameTestHolder;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixins;

public final class FMLLoader {
    private static final List<String> SCANNED = List.of(Mod.class, EventBusSubscriber.class, GameTestHolder.class)
            .stream().map(Type::getDescriptor).toList();

    public static void launch(String side, Path gameDir) throws Exception {
        FMLPaths.setup(gameDir.toAbsolutePath());
        var dist = side.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        var classes = new ArrayList<Class<?>>();
        var loader = FMLLoader.class.getClassLoader();
        for (var toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                var info = new TomlParser().parse(reader);
                info.<List<Config>>get("mods").forEach(m -> ModList.get().add(new ModContainer(m.get("modId"))));
                info.<List<Config>>getOrElse("mixins", List.of()).forEach(m -> Mixins.addConfiguration(m.get("config")));
            }
            // As in FML, only annotated classes are loaded.
            var root = Path.of(toml.toURI()).getParent().getParent();
            try (var files = Files.walk(root)) {
                for (var file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    var node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations == null || node.visibleAnnotations.stream().noneMatch(a -> SCANNED.contains(a.desc))) continue;
                    classes.add(Class.forName(node.name.replace('/', '.'), false, loader));
                }
            }
        }
        for (var c : classes) {
            var mod = c.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) construct(c, mod.value(), dist);
        }
        for (var c : classes) {
            var subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null) continue;
            var mod = ModList.get().getModContainerById(subscriber.modid()).orElseThrow();
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? mod.getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
        ModConfigs.loadAll();
        switch (side) {
            case "client" -> Minecraft.run();
            case "gametest" -> {
                var holders = classes.stream().filter(c -> c.isAnnotationPresent(GameTestHolder.class)).toList();
                if (GameTestServer.run(gameDir, holders) > 0) System.exit(1);
            }
            default -> Main.run(gameDir);
        }
    }

    private static void construct(Class<?> c, String modId, Dist dist) throws Exception {
        var mod = ModList.get().getModContainerById(modId).orElseThrow();
        var constructor = c.getConstructors()[0];
        // Any other parameter type gets null here, whereas FML refuses to construct a mod whose
        // constructor asks for an unsupported type.
        var args = Arrays.stream(constructor.getParameterTypes())
                .map(t -> t == IEventBus.class ? mod.getEventBus() : t == ModContainer.class ? mod : t == Dist.class ? dist : null)
                .toArray();
        constructor.newInstance(args);
    }
}
