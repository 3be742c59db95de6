// Stand-in for the host Shinobi mod's addon registry: clan callbacks, slot actions and jutsu casters.
package org.miriro.mod;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

public final class ShinobiAddonRegistry {
    public static final Map<ShinobiClan, Consumer<ServerPlayer>> CLANS = new EnumMap<>(ShinobiClan.class);
    public static final Map<String, SlotAction> SLOT_ACTIONS = new HashMap<>();
    public static final Map<JutsuType, JutsuCaster> JUTSU = new EnumMap<>(JutsuType.class);

    private ShinobiAddonRegistry() {
    }

    public static void registerClan(ShinobiClan clan, Consumer<ServerPlayer> onAssigned) {
        CLANS.put(clan, onAssigned);
    }

    public static void registerSlotAction(String id, String nameKey, JutsuCaster caster) {
        SLOT_ACTIONS.put(id, new SlotAction(nameKey, caster));
    }

    public static void registerJutsu(JutsuType type, JutsuCaster caster) {
        JUTSU.put(type, caster);
    }

    @FunctionalInterface
    public interface JutsuCaster {
        boolean cast(ServerPlayer player, boolean controlDown);
    }

    public record SlotAction(String nameKey, JutsuCaster caster) {
    }
}
