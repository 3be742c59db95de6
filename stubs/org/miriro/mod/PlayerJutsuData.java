// Stand-in for the host Shinobi mod's jutsu slots: each holds a jutsu type or a slot action id,
// and the jutsu key casts the selected one through the caster registered for it.
package org.miriro.mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerJutsuData {
    private static final Map<UUID, Slots> SLOTS = new HashMap<>();

    private PlayerJutsuData() {
    }

    public static Slots of(ServerPlayer player) {
        return SLOTS.computeIfAbsent(player.m_20148_(), uuid -> new Slots());
    }

    public static void assignSelectedSlot(ServerPlayer player, JutsuType type) {
        Slots slots = of(player);
        slots.slots[slots.selected] = type;
    }

    public static boolean pressJutsuKey(ServerPlayer player, boolean controlDown) {
        Slots slots = of(player);
        Object slot = slots.slots[slots.selected];
        ShinobiAddonRegistry.JutsuCaster caster = slot instanceof JutsuType type ? ShinobiAddonRegistry.JUTSU.get(type)
                : slot instanceof String id && ShinobiAddonRegistry.SLOT_ACTIONS.containsKey(id) ? ShinobiAddonRegistry.SLOT_ACTIONS.get(id).caster()
                : null;
        return caster != null && caster.cast(player, controlDown);
    }

    public static final class Slots {
        public final Object[] slots = new Object[9];
        public int selected;
    }
}
