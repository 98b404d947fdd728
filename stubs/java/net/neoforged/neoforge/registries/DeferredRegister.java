// Stand-in for NeoForge: entries that enter their registry once the register is handed the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        var holder = new DeferredHolder<T, I>(namespace + ":" + name, factory);
        entries.add(holder);
        return holder;
    }

    /** NeoForge registers on the bus's registry event; the stand-in registers right away. */
    public void register(IEventBus bus) { entries.forEach(h -> registry.register(h.getId(), h.bind())); }
}
