// Stand-in for FML's launcher: a transforming class loader and the Mixin service that feeds it.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.*;
import java.nio.file.Path;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/** {@code Launcher server|client|gametest <game folder>}: what ./start runs. */
public final class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    /** Loaded from the application class path, so that Mixin and the loaded classes share them. */
    private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "org.slf4j.", Launcher.class.getName());
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static TransformingLoader loader;
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Throwable {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("mixin.service", Launcher.class.getName());
        var urls = new ArrayList<URL>();
        for (var entry : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(Path.of(entry).toUri().toURL());
        loader = new TransformingLoader(urls.toArray(URL[]::new));
        MixinBootstrap.init();
        // Client mixins apply on the client only.
        MixinEnvironment.getDefaultEnvironment().setSide(args[0].equals("client") ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName(FMLLoader.class.getName(), true, loader).getMethod("launch", String.class, Path.class)
                    .invoke(null, args[0], Path.of(args[1]));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Child first for all but SHARED, so no untransformed copy from the class path leaks in. */
    private static final class TransformingLoader extends URLClassLoader {
        TransformingLoader(URL[] urls) { super(urls, Launcher.class.getClassLoader()); }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (SHARED.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                var c = findLoadedClass(name);
                if (c != null) return c;
                try {
                    return findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        }

        /** Its own only: the parent has the same class path and would list every file twice. */
        @Override public Enumeration<URL> getResources(String name) throws IOException { return findResources(name); }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            byte[] bytes = null;
            try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in != null) bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
            if (bytes == null) throw new ClassNotFoundException(name);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    /** No launch agent moves Mixin to the default phase here, and configs apply only there. */
    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
    @Override public String getName() { return "NeoForge stand-in"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
    @Override public URL[] getClassPath() { return loader.getURLs(); }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, Launcher.class.getClassLoader());
    }

    @Override public ClassNode getClassNode(String name) throws IOException, ClassNotFoundException { return getClassNode(name, true, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException, ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is ignored, so the node always comes from the class file on the class
        // path, untransformed.
        try (var in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            var node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    private record Key(String name) implements IPropertyKey {
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
