// Stand-in for Minecraft's ResourceKey: one instance per registry and name, so keys compare by identity.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new HashMap<>();
    private final String name;

    private ResourceKey(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        String name = registry.name + " / " + location;
        return (ResourceKey<T>) KEYS.computeIfAbsent(name, ResourceKey::new);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return (ResourceKey<Registry<T>>) KEYS.computeIfAbsent("minecraft:root / " + location, ResourceKey::new);
    }

    @Override
    public String toString() {
        // Gives the bare registry / location text, without Minecraft's ResourceKey[...] wrapper.
        return name;
    }
}
