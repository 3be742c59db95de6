// Stand-in for the host Shinobi mod's per-player skills, skill points and chakra.
package org.miriro.mod;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerSkillData {
    private static final Map<UUID, Skills> SKILLS = new HashMap<>();

    private PlayerSkillData() {
    }

    public static Skills of(ServerPlayer player) {
        return SKILLS.computeIfAbsent(player.m_20148_(), uuid -> new Skills());
    }

    public static int get(ServerPlayer player, SkillType skill) {
        return of(player).levels.getOrDefault(skill, 0);
    }

    public static void addAvailablePoints(ServerPlayer player, int points) {
        of(player).availablePoints += points;
    }

    public static boolean consumeChakra(ServerPlayer player, int amount) {
        Skills skills = of(player);
        if (skills.chakra < amount) {
            return false;
        }
        skills.chakra -= amount;
        return true;
    }

    public static int getMaxChakra(ServerPlayer player) {
        return of(player).maxChakra;
    }

    public static final class Skills {
        public final Map<SkillType, Integer> levels = new EnumMap<>(SkillType.class);
        public int availablePoints;
        public int chakra;
        public int maxChakra;
    }
}
