// Stand-in for Minecraft: the game test server; runs every @GameTest of the @GameTestHolder classes.
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.gametest.*;

public final class GameTestServer {
    public static int run(Path gameDir, List<Class<?>> holders) throws Exception {
        var server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        int passed = 0;
        int failed = 0;
        for (var holder : holders) {
            var namespace = holder.getAnnotation(GameTestHolder.class).value();
            var prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
            var className = holder.getSimpleName().toLowerCase(Locale.ROOT);
            var methods = Arrays.stream(holder.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(GameTest.class))
                    .sorted(Comparator.comparing(Method::getName)).toList();
            for (var method : methods) {
                var name = className + "." + method.getName().toLowerCase(Locale.ROOT);
                // An empty template gives "<class>." here, whereas Minecraft falls back to the
                // test's own name.
                var template = (prefix == null || prefix.value() ? className + "." : "") + method.getAnnotation(GameTest.class).template();
                var helper = new GameTestHelper(server.overworld());
                try {
                    if (holder.getClassLoader().getResource("data/" + namespace + "/structure/" + template + ".nbt") == null) {
                        throw new GameTestAssertException("Missing structure " + namespace + ":" + template);
                    }
                    method.invoke(null, helper);
                    if (!helper.succeeded) throw new GameTestAssertException("the test did not succeed");
                    System.out.println(name + ": passed");
                    passed++;
                } catch (GameTestAssertException | InvocationTargetException e) {
                    System.out.println(name + ": failed: " + (e instanceof InvocationTargetException i ? i.getCause() : e));
                    failed++;
                }
            }
        }
        server.stop();
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }
}
