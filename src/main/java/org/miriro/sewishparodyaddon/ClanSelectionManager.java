/*
 * Drives the confirmation flow for the SEWISH_PARODY clan. beginChoice marks the player pending
 * and sends phase 1, and firstAccepted sends phase 2. After that, confirm makes the clan usable
 * and hands out the clan scroll, or rejectAndReroll assigns another random clan. Every step after
 * beginChoice checks validPending, so it does nothing once the pending flag is cleared or the clan
 * has changed. repairOnLogin re-applies stored unlocks and restarts the flow for unconfirmed
 * players.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.miriro.mod.JutsuType;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.ShinobiClan;

public final class ClanSelectionManager {
    private ClanSelectionManager() {
    }

    /**
     * Clears confirmed as well as setting pending, so canUse keeps the clan's jutsu blocked until
     * confirm runs.
     */
    public static void beginChoice(ServerPlayer player) {
        AddonPlayerData.setPending(player, true);
        AddonPlayerData.setConfirmed(player, false);
        AddonNetworking.sendChoice(player, 1);
    }

    public static void firstAccepted(ServerPlayer player) {
        if (!validPending(player)) {
            return;
        }
        AddonNetworking.sendChoice(player, 2);
    }

    public static void confirm(ServerPlayer player) {
        if (!validPending(player)) {
            return;
        }
        // Pending is cleared first, so a repeated confirm or a late reroll is ignored.
        AddonPlayerData.setPending(player, false);
        AddonPlayerData.setConfirmed(player, true);
        ensureClanScroll(player);
        player.m_213846_(
                Component.m_237115_("message.sewish_parody_addon.choice_confirmed")
        );
    }

    public static void rejectAndReroll(ServerPlayer player) {
        if (!validPending(player)) {
            return;
        }
        // clearChoice drops pending, and the clan then changes, so both checks in validPending
        // fail for any further choice packets.
        AddonPlayerData.clearChoice(player);
        ShinobiClan replacement = ShinobiClan.randomWithoutOptionalAddons(player.m_217043_());
        PlayerShinobiData.setClan(player, replacement);
        player.m_213846_(Component.m_237110_(
                "message.sewish_parody_addon.rerolled",
                replacement.displayComponent()
        ));
    }

    private static boolean validPending(ServerPlayer player) {
        return AddonPlayerData.pending(player)
                && PlayerShinobiData.hasClan(player, ShinobiClan.SEWISH_PARODY);
    }

    public static void repairOnLogin(ServerPlayer player) {
        if (!PlayerShinobiData.hasClan(player, ShinobiClan.SEWISH_PARODY)) {
            return;
        }

        // Copies unlocks recorded in the addon's own data back into PlayerJutsuUnlockData before
        // any other step.
        if (AddonPlayerData.councilUnlocked(player)) {
            PlayerJutsuUnlockData.unlock(player, JutsuType.SEWISH_COUNCIL_SESSION);
        }
        if (AddonPlayerData.landUnlocked(player)) {
            PlayerJutsuUnlockData.unlock(player, JutsuType.SEWISH_PROMISED_LAND);
        }

        // Unconfirmed players are sent through the choice again on each login until they confirm.
        if (!AddonPlayerData.confirmed(player)) {
            beginChoice(player);
            return;
        }

        ensureClanScroll(player);
    }

    /**
     * Skips when both jutsu are unlocked or when the inventory check m_36063_ matches a scroll.
     * Otherwise it tries m_36054_, falls back to m_36176_ when that returns false, and then
     * records that rewards were given.
     */
    public static void ensureClanScroll(ServerPlayer player) {
        boolean progressionComplete =
                PlayerJutsuUnlockData.hasUnlocked(player, JutsuType.SEWISH_COUNCIL_SESSION)
                        && PlayerJutsuUnlockData.hasUnlocked(player, JutsuType.SEWISH_PROMISED_LAND);

        if (progressionComplete
                || player.m_150109_().m_36063_(new ItemStack(AddonItems.CLAN_SCROLL.get()))) {
            return;
        }

        ItemStack scroll = AddonItems.CLAN_SCROLL.get().m_7968_();
        if (!player.m_150109_().m_36054_(scroll)) {
            player.m_36176_(scroll, false);
        }
        AddonPlayerData.setRewardsGiven(player);
    }
}
