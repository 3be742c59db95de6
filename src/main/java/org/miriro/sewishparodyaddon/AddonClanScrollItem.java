/*
 * A right-click scroll that, on the server, unlocks the addon's two jutsu for confirmed
 * SEWISH_PARODY clan members, one per use and in a fixed order. First comes the council session,
 * which needs Genjutsu 250; then the promised land, which needs Ninjutsu 500. Each unlock pays
 * through PlayerJutsuUnlockData.unlockForCost, records the unlock in AddonPlayerData and gives the
 * matching seal from AddonItems.
 */
package org.miriro.sewishparodyaddon;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.miriro.mod.JutsuType;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.PlayerSkillData;
import org.miriro.mod.ShinobiClan;
import org.miriro.mod.SkillType;

/** Scroll item: Genjutsu unlocks the Sewish Genjutsu Council; Ninjutsu unlocks Sewish Promised Land. */
public final class AddonClanScrollItem extends Item {
    public AddonClanScrollItem(Properties properties) {
        super(properties);
    }

    /**
     * Only a ServerPlayer runs the checks; any other player object skips them all and gets a
     * result built from the level's f_46443_ flag. Every branch hands back the stack that was in
     * the hand.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player instanceof ServerPlayer serverPlayer) {
            // A player whose clan is set but who is not confirmed in AddonPlayerData is refused
            // too.
            if (!PlayerShinobiData.hasClan(serverPlayer, ShinobiClan.SEWISH_PARODY) || !AddonPlayerData.confirmed(serverPlayer)) {
                serverPlayer.m_5661_(Component.m_237115_("message.sewish_parody_addon.clan_required"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            // The council is tried first, so a player with Genjutsu 300 and Ninjutsu 600 gets only
            // the council on this use and the promised land on the next.
            if (!PlayerJutsuUnlockData.hasUnlocked(serverPlayer, JutsuType.SEWISH_COUNCIL_SESSION)) {
                // The comparison is inclusive: 250 passes and 249 is refused.
                if (PlayerSkillData.get(serverPlayer, SkillType.GENJUTSU) < 250) {
                    serverPlayer.m_5661_(Component.m_237110_("message.sewish_parody_addon.genjutsu_required", 250), true);
                    return InteractionResultHolder.m_19100_(stack);
                }
                // A failed payment stops here, before AddonPlayerData is updated or a seal is
                // given.
                if (!PlayerJutsuUnlockData.unlockForCost(serverPlayer, JutsuType.SEWISH_COUNCIL_SESSION)) return InteractionResultHolder.m_19100_(stack);
                AddonPlayerData.unlockCouncil(serverPlayer);
                give(serverPlayer, AddonItems.COUNCIL_SEAL.get().m_7968_());
                serverPlayer.m_213846_(Component.m_237110_("message.sewish_parody_addon.unlocked", Component.m_237115_("jutsu.sewish_parody_addon.council_genjutsu")));
                return InteractionResultHolder.m_19090_(stack);
            }
            if (!PlayerJutsuUnlockData.hasUnlocked(serverPlayer, JutsuType.SEWISH_PROMISED_LAND)) {
                if (PlayerSkillData.get(serverPlayer, SkillType.NINJUTSU) < 500) {
                    serverPlayer.m_5661_(Component.m_237110_("message.sewish_parody_addon.ninjutsu_required", 500), true);
                    return InteractionResultHolder.m_19100_(stack);
                }
                if (!PlayerJutsuUnlockData.unlockForCost(serverPlayer, JutsuType.SEWISH_PROMISED_LAND)) return InteractionResultHolder.m_19100_(stack);
                AddonPlayerData.unlockLand(serverPlayer);
                give(serverPlayer, AddonItems.PROMISED_LAND_SEAL.get().m_7968_());
                serverPlayer.m_213846_(Component.m_237110_("message.sewish_parody_addon.unlocked", Component.m_237115_("jutsu.sewish_parody_addon.promised_land_genjutsu")));
                return InteractionResultHolder.m_19090_(stack);
            }
            serverPlayer.m_5661_(Component.m_237115_("message.sewish_parody_addon.all_unlocked"), true);
            return InteractionResultHolder.m_19098_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Tries the player's inventory first and uses m_36176_ only when that insert returns false.
     */
    private static void give(ServerPlayer player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }

    /**
     * Adds the same two translated lines, aqua then gray; the level may be null here.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.sewish_parody_addon.scroll").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.sewish_parody_addon.scroll_progression").m_130940_(ChatFormatting.GRAY));
    }
}
