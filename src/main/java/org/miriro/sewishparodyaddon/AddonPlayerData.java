/*
 * Stores the addon's per-player flags and the council cooldown inside a single nested compound
 * under ROOT in the player's persistent data. Every getter and setter goes through data, which
 * creates that compound on first use. copy carries the whole compound from one player object to
 * another.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class AddonPlayerData {
    private static final String ROOT = "SewishParodyAddon";
    private static final String PENDING = "pending_choice";
    private static final String CONFIRMED = "confirmed";
    private static final String REWARDS = "rewards_given";
    private static final String COUNCIL_UNLOCKED = "council_unlocked";
    private static final String LAND_UNLOCKED = "land_unlocked";
    private static final String COUNCIL_COOLDOWN = "council_cooldown";

    private AddonPlayerData() {
    }

    /**
     * Inserts an empty compound under ROOT when it is absent before fetching it, so the first
     * setter call has a stored compound to write into.
     */
    private static CompoundTag data(ServerPlayer player) {
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.m_128441_(ROOT)) {
            persistent.m_128365_(ROOT, new CompoundTag());
        }
        return persistent.m_128469_(ROOT);
    }

    public static boolean pending(ServerPlayer player) {
        return data(player).m_128471_(PENDING);
    }

    public static void setPending(ServerPlayer player, boolean value) {
        data(player).m_128379_(PENDING, value);
    }

    public static boolean confirmed(ServerPlayer player) {
        return data(player).m_128471_(CONFIRMED);
    }

    public static void setConfirmed(ServerPlayer player, boolean value) {
        data(player).m_128379_(CONFIRMED, value);
    }

    public static boolean rewardsGiven(ServerPlayer player) {
        return data(player).m_128471_(REWARDS);
    }

    /**
     * One-way flag: nothing here resets it, and clearChoice leaves it alone.
     */
    public static void setRewardsGiven(ServerPlayer player) {
        data(player).m_128379_(REWARDS, true);
    }

    public static boolean councilUnlocked(ServerPlayer player) {
        return data(player).m_128471_(COUNCIL_UNLOCKED);
    }

    /**
     * The unlock flags mirror the jutsu unlocks; repairOnLogin reapplies them to
     * PlayerJutsuUnlockData.
     */
    public static void unlockCouncil(ServerPlayer player) {
        data(player).m_128379_(COUNCIL_UNLOCKED, true);
    }

    public static boolean landUnlocked(ServerPlayer player) {
        return data(player).m_128471_(LAND_UNLOCKED);
    }

    public static void unlockLand(ServerPlayer player) {
        data(player).m_128379_(LAND_UNLOCKED, true);
    }

    public static long councilCooldown(ServerPlayer player) {
        return data(player).m_128454_(COUNCIL_COOLDOWN);
    }

    /**
     * Holds the absolute time at which the cooldown ends, as written by castCouncil; a larger
     * value extends it.
     */
    public static void setCouncilCooldown(ServerPlayer player, long tick) {
        data(player).m_128356_(COUNCIL_COOLDOWN, tick);
    }

    /**
     * Resets only the two choice flags; unlocks, rewards and the cooldown survive a reroll.
     */
    public static void clearChoice(ServerPlayer player) {
        data(player).m_128379_(PENDING, false);
        data(player).m_128379_(CONFIRMED, false);
    }

    /**
     * Copies the ROOT compound via m_6426_ only when the old player has one; otherwise the new
     * player's data is left untouched.
     */
    public static void copy(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        if (oldPlayer.getPersistentData().m_128441_(ROOT)) {
            newPlayer.getPersistentData().m_128365_(
                    ROOT,
                    oldPlayer.getPersistentData().m_128469_(ROOT).m_6426_()
            );
        }
    }
}
