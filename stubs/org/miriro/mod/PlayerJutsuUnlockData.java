// Stand-in for the host Shinobi mod's per-player jutsu unlocks, bought with jutsu points.
package org.miriro.mod;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerJutsuUnlockData {
    private static final Map<UUID, Set<JutsuType>> UNLOCKED = new HashMap<>();

    private PlayerJutsuUnlockData() {
    }

    public static boolean hasUnlocked(ServerPlayer player, JutsuType type) {
        return UNLOCKED.getOrDefault(player.m_20148_(), Set.of()).contains(type);
    }

    public static void unlock(ServerPlayer player, JutsuType type) {
        UNLOCKED.computeIfAbsent(player.m_20148_(), uuid -> EnumSet.noneOf(JutsuType.class)).add(type);
    }

    public static boolean unlockForCost(ServerPlayer player, JutsuType type) {
        if (PlayerShinobiData.jutsuPoints(player) < type.unlockCost) {
            return false;
        }
        PlayerShinobiData.addJutsuPoints(player, -type.unlockCost);
        unlock(player, type);
        return true;
    }
}
