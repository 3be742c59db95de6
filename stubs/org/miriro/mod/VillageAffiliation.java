// Stand-in for the host Shinobi mod's villages: two players of the same village protect each other.
package org.miriro.mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class VillageAffiliation {
    public static final Map<UUID, String> VILLAGES = new HashMap<>();

    private VillageAffiliation() {
    }

    public static boolean areProtectedAllies(ServerLevel level, ServerPlayer first, ServerPlayer second) {
        String village = VILLAGES.get(first.m_20148_());
        return village != null && village.equals(VILLAGES.get(second.m_20148_()));
    }
}
