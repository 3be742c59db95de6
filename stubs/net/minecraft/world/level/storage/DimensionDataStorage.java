// Stand-in for Minecraft's DimensionDataStorage: saved data loaded from and written to the world data.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> disk;
    private final String prefix;

    public DimensionDataStorage(Map<String, CompoundTag> disk, String prefix) {
        this.disk = disk;
        this.prefix = prefix;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            CompoundTag saved = disk.get(prefix + key);
            return saved == null ? create.get() : load.apply(saved.m_6426_());
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // Keeps the raw tag in a map; Minecraft writes each entry to its own file, wrapped
                // with a data version.
                disk.put(prefix + name, data.m_7176_(new CompoundTag()));
                data.setClean();
            }
        });
    }
}
