/*
 * A seal item that, when a confirmed SEWISH_PARODY member uses it on the server, puts its bound
 * JutsuType into the player's selected slot through PlayerJutsuData. It does this only once
 * PlayerJutsuUnlockData reports that jutsu as unlocked; otherwise it sends a message and stops.
 * The tooltip shows an assign hint, the seal's own key, and a requirements line chosen by the
 * bound type.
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
import org.miriro.mod.PlayerJutsuData;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.ShinobiClan;

/** Seal that assigns its unlocked jutsu to the player's selected slot. */
public final class AddonJutsuItem extends Item {
    /**
     * Set once per instance by AddonItems; it drives the unlock check, the slot assignment and the
     * choice of requirements line.
     */
    private final JutsuType jutsuType;
    private final String tooltipKey;

    public AddonJutsuItem(Properties properties, JutsuType jutsuType, String tooltipKey) {
        super(properties);
        this.jutsuType = jutsuType;
        this.tooltipKey = tooltipKey;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player instanceof ServerPlayer serverPlayer) {
            // The same clan and confirmation gate as the scroll, so holding a seal alone is not
            // enough.
            if (!PlayerShinobiData.hasClan(serverPlayer, ShinobiClan.SEWISH_PARODY) || !AddonPlayerData.confirmed(serverPlayer)) {
                serverPlayer.m_5661_(Component.m_237115_("message.sewish_parody_addon.clan_required"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            if (!PlayerJutsuUnlockData.hasUnlocked(serverPlayer, jutsuType)) {
                serverPlayer.m_5661_(Component.m_237115_("message.sewish_parody_addon.not_unlocked"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            PlayerJutsuData.assignSelectedSlot(serverPlayer, jutsuType);
            return InteractionResultHolder.m_19090_(stack);
        }
        // A non-ServerPlayer skips every check, and the result depends only on the level's
        // f_46443_ flag.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.sewish_parody_addon.assign").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.GOLD));
        // Any type other than SEWISH_COUNCIL_SESSION gets the land requirements line, which covers
        // the other seal AddonItems registers.
        if (jutsuType == JutsuType.SEWISH_COUNCIL_SESSION) {
            tooltip.add(Component.m_237115_("tooltip.sewish_parody_addon.council_requirements").m_130940_(ChatFormatting.RED));
        } else {
            tooltip.add(Component.m_237115_("tooltip.sewish_parody_addon.land_requirements").m_130940_(ChatFormatting.RED));
        }
    }
}
