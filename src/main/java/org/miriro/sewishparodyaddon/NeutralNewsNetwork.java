/*
 * Turns clan-related game events into server-wide aqua chat news. Each public method picks a
 * translation key, either fixed or drawn at random from a small list, and passes it to broadcast.
 * broadcast reads the game time and asks NeutralNewsData.claim for the shared cooldown. Across all
 * events at most one message goes out per cooldown window, and the others are dropped, not queued.
 * member tells callers whether an entity is a confirmed player of the SEWISH_PARODY clan.
 */
package org.miriro.sewishparodyaddon;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.ShinobiClan;

public final class NeutralNewsNetwork {
    private NeutralNewsNetwork() {
    }

    /**
     * True only for a ServerPlayer that AddonPlayerData marks confirmed and that PlayerShinobiData
     * says has the SEWISH_PARODY clan. Any other entity, including null, gives false.
     */
    public static boolean member(Entity entity) {
        return entity instanceof ServerPlayer player
                && AddonPlayerData.confirmed(player)
                && PlayerShinobiData.hasClan(player, ShinobiClan.SEWISH_PARODY);
    }

    public static void clanDamagedTarget(ServerPlayer actor) {
        random(actor.m_20194_(), actor.m_217043_(), List.of(
                "news.sewish_parody_addon.clan_damage.1",
                "news.sewish_parody_addon.clan_damage.2",
                "news.sewish_parody_addon.clan_damage.3"));
    }

    public static void clanKilledTarget(ServerPlayer actor, LivingEntity target) {
        // Killing a player uses the clan kill lines and stops there. Any other living target gets
        // a neutral-kill line, with the target passed as the message argument.
        if (target instanceof ServerPlayer) {
            random(actor.m_20194_(), actor.m_217043_(), List.of(
                    "news.sewish_parody_addon.clan_kill.1",
                    "news.sewish_parody_addon.clan_kill.2",
                    "news.sewish_parody_addon.clan_kill.3"));
            return;
        }
        // Only AgeableMob targets are checked with m_6162_; every other mob takes the adult key.
        boolean baby = target instanceof AgeableMob ageable && ageable.m_6162_();
        broadcast(actor.m_20194_(), baby
                ? "news.sewish_parody_addon.baby_neutral_kill"
                : "news.sewish_parody_addon.neutral_kill", target.m_5446_());
    }

    public static void memberDamaged(ServerPlayer victim, boolean projectile, boolean explosion) {
        // Explosion wins over projectile when both flags are set, so a single hit yields at most
        // one message.
        if (explosion) {
            broadcast(victim.m_20194_(), "news.sewish_parody_addon.member_explosion");
        } else if (projectile) {
            broadcast(victim.m_20194_(), "news.sewish_parody_addon.member_projectile");
        } else {
            random(victim.m_20194_(), victim.m_217043_(), List.of(
                    "news.sewish_parody_addon.member_damage.1",
                    "news.sewish_parody_addon.member_damage.2",
                    "news.sewish_parody_addon.member_damage.3"));
        }
    }

    public static void memberKilled(ServerPlayer victim) {
        random(victim.m_20194_(), victim.m_217043_(), List.of(
                "news.sewish_parody_addon.member_kill.1",
                "news.sewish_parody_addon.member_kill.2"));
    }

    public static void projectile(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.projectile");
    }

    public static void tntPlaced(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.tnt_place");
    }

    public static void firePlaced(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.fire_place");
    }

    public static void lavaPlaced(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.lava_place");
    }

    public static void beaconPlaced(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.beacon_place");
    }

    public static void strategicResource(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.resource");
    }

    public static void craftedDefense(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.craft");
    }

    public static void traded(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.trade");
    }

    public static void negativePotionBy(ServerPlayer actor) {
        broadcast(actor.m_20194_(), "news.sewish_parody_addon.negative_potion_by");
    }

    public static void negativePotionAgainst(ServerPlayer victim) {
        broadcast(victim.m_20194_(), "news.sewish_parody_addon.negative_potion_against");
    }

    /**
     * The list size is the bound passed to m_188503_ for the index. A null server or an empty list
     * sends nothing.
     */
    private static void random(MinecraftServer server, RandomSource random, List<String> keys) {
        if (server != null && !keys.isEmpty()) {
            broadcast(server, keys.get(random.m_188503_(keys.size())));
        }
    }

    // Sends a server-wide message unless the shared cooldown is still running
    private static void broadcast(MinecraftServer server, String key, Object... args) {
        if (server == null) {
            return;
        }
        // A failed claim returns before the message is built, so events during the cooldown are
        // dropped rather than delayed.
        long now = server.m_129783_().m_46467_();
        if (!NeutralNewsData.get(server).claim(now)) {
            return;
        }
        // args fill the key's placeholders, such as the target name from clanKilledTarget. Keys
        // sent without args get an empty array.
        Component message = Component.m_237110_(key, args).m_130940_(ChatFormatting.AQUA);
        server.m_6846_().m_240416_(message, false);
    }
}
