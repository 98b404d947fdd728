// Stand-in for FML: finds the mods on the class path, constructs them for the side, and starts the game.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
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

public final class FMLLoader {
    private static final List<String> SCANNED = List.of(Mod.class, EventBusSubscriber.class, GameTestHolder.class)
            .stream().map(Type::getDescriptor).toList();

    private FMLLoader() {
    }

    /** Called by the Launcher inside the transforming class loader. */
    public static void launch(String side, Path gameDir) throws Exception {
        FMLPaths.setup(gameDir.toAbsolutePath());
        var dist = side.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        var classes = new ArrayList<Class<?>>();
        var loader = FMLLoader.class.getClassLoader();
        for (var toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                mods.forEach(m -> ModList.get().add(new ModContainer(m.get("modId"))));
            }
            // As FML does, the classes are read without loading them; only annotated ones are loaded.
            var root = Path.of(toml.toURI()).getParent().getParent();
            try (var files = Files.walk(root)) {
                for (var file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    if (!annotated(Files.readAllBytes(file))) continue;
                    var name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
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

    private static boolean annotated(byte[] bytes) {
        var found = new HashSet<String>();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                found.add(descriptor);
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return SCANNED.stream().anyMatch(found::contains);
    }

    /** The constructor gets what FML hands: the mod's bus, its container and the side, in any order. */
    private static void construct(Class<?> c, String modId, Dist dist) throws Exception {
        var mod = ModList.get().getModContainerById(modId).orElseThrow();
        var constructor = c.getConstructors()[0];
        var args = Arrays.stream(constructor.getParameterTypes())
                .map(t -> t == IEventBus.class ? mod.getEventBus() : t == ModContainer.class ? mod : t == Dist.class ? dist : null)
                .toArray();
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause());
        }
    }
}
