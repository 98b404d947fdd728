// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

public class Registry<T> implements Iterable<T> {
    /**
     * Iteration here does not follow registration order, unlike Minecraft's registries.
     */
    private final Map<T, String> keys = new IdentityHashMap<>();

    public void register(String id, T value) { keys.put(value, id); }
    public String getKey(T value) { return keys.get(value); }
    @Override public Iterator<T> iterator() { return keys.keySet().iterator(); }
}
