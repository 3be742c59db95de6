// Stand-in for the host Shinobi mod's per-player clan and jutsu points. Setting a clan calls the
// callback an addon registered for it.
package org.miriro.mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerShinobiData {
    private static final Map<UUID, ShinobiClan> CLANS = new HashMap<>();
    private static final Map<UUID, Integer> JUTSU_POINTS = new HashMap<>();

    private PlayerShinobiData() {
    }

    public static boolean hasClan(ServerPlayer player, ShinobiClan clan) {
        return CLANS.get(player.m_20148_()) == clan;
    }

    public static ShinobiClan clan(ServerPlayer player) {
        return CLANS.get(player.m_20148_());
    }

    public static void setClan(ServerPlayer player, ShinobiClan clan) {
        CLANS.put(player.m_20148_(), clan);
        Consumer<ServerPlayer> callback = ShinobiAddonRegistry.CLANS.get(clan);
        if (callback != null) {
            callback.accept(player);
        }
    }

    public static int jutsuPoints(ServerPlayer player) {
        return JUTSU_POINTS.getOrDefault(player.m_20148_(), 0);
    }

    public static void addJutsuPoints(ServerPlayer player, int points) {
        JUTSU_POINTS.merge(player.m_20148_(), points, Integer::sum);
    }
}
