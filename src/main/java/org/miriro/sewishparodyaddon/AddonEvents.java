/*
 * Static Forge event handlers that pass game events to the addon's managers. Server ticks drive
 * AddonJutsuManager. Login repairs clan selection, and clone copies addon data to the new player
 * object. Logout, or a member's death, clears that player's manager state. Combat, projectile,
 * block, crafting, trading and effect events go to NeutralNewsNetwork, but only for players that
 * NeutralNewsNetwork.member accepts. The news cooldown command is registered under two names.
 */
package org.miriro.sewishparodyaddon;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.PlayerSkillData;

public final class AddonEvents {
    private AddonEvents() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Filtering to the END phase makes the manager tick once per server tick rather than once
        // per phase.
        if (event.phase == TickEvent.Phase.END) {
            AddonJutsuManager.tick(event.getServer());
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ClanSelectionManager.repairOnLogin(player);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (event.getOriginal() instanceof ServerPlayer oldPlayer && event.getEntity() instanceof ServerPlayer newPlayer) {
            AddonPlayerData.copy(oldPlayer, newPlayer);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Runs for every logout, member or not, keyed by the UUID from m_20148_.
        AddonJutsuManager.removePlayer(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        Entity source = event.getSource().m_7639_();
        // This is an else-if, so when one member hurts another only clanDamagedTarget is reported
        // and memberDamaged is skipped. A null source entity fails the instanceof test and falls
        // through to the victim check.
        if (source instanceof ServerPlayer attacker && NeutralNewsNetwork.member(attacker)) {
            NeutralNewsNetwork.clanDamagedTarget(attacker);
        } else if (event.getEntity() instanceof ServerPlayer victim && NeutralNewsNetwork.member(victim)) {
            // The two booleans are the source's matches against the two DamageTypeTags, passed in
            // that order.
            NeutralNewsNetwork.memberDamaged(victim, event.getSource().m_269533_(DamageTypeTags.f_268524_), event.getSource().m_269533_(DamageTypeTags.f_268415_));
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        Entity source = event.getSource().m_7639_();
        if (source instanceof ServerPlayer attacker && NeutralNewsNetwork.member(attacker)) {
            // The reward is 5 skill points and 5 jutsu points, for any villager or for a sheep
            // whose m_6162_ is true. Other kills still reach clanKilledTarget.
            if ((event.getEntity() instanceof Sheep sheep && sheep.m_6162_()) || event.getEntity() instanceof Villager) {
                PlayerSkillData.addAvailablePoints(attacker, 5);
                PlayerShinobiData.addJutsuPoints(attacker, 5);
                attacker.m_213846_(Component.m_237110_("message.sewish_parody_addon.harm_reward", 5, 5));
            }
            NeutralNewsNetwork.clanKilledTarget(attacker, event.getEntity());
        } else if (event.getEntity() instanceof ServerPlayer victim && NeutralNewsNetwork.member(victim)) {
            NeutralNewsNetwork.memberKilled(victim);
        }
        // Clears a dead member's jutsu manager state, just as logout does, whoever the killer.
        if (event.getEntity() instanceof ServerPlayer victim && NeutralNewsNetwork.member(victim)) {
            AddonJutsuManager.removePlayer(victim.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Server side only. The owner comes from m_19749_, so projectiles without a member
        // ServerPlayer owner are ignored.
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof Projectile projectile && projectile.m_19749_() instanceof ServerPlayer owner && NeutralNewsNetwork.member(owner)) {
            NeutralNewsNetwork.projectile(owner);
        }
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeutralNewsNetwork.member(player)) return;
        // The first matching block wins, so each placement reports at most one category, and other
        // blocks report nothing.
        if (event.getPlacedBlock().m_60713_(Blocks.f_50077_)) {
            NeutralNewsNetwork.tntPlaced(player);
        } else if (event.getPlacedBlock().m_60713_(Blocks.f_50083_) || event.getPlacedBlock().m_60713_(Blocks.f_50084_)) {
            NeutralNewsNetwork.firePlaced(player);
        } else if (event.getPlacedBlock().m_60713_(Blocks.f_49991_)) {
            NeutralNewsNetwork.lavaPlaced(player);
        } else if (event.getPlacedBlock().m_60713_(Blocks.f_50273_)) {
            NeutralNewsNetwork.beaconPlaced(player);
        }
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player) || !NeutralNewsNetwork.member(player)) return;
        // Any of the three block states counts the same toward strategicResource.
        if (event.getState().m_60713_(Blocks.f_50089_) || event.getState().m_60713_(Blocks.f_152474_) || event.getState().m_60713_(Blocks.f_50722_)) {
            NeutralNewsNetwork.strategicResource(player);
        }
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeutralNewsNetwork.member(player)) return;
        ItemStack stack = event.getCrafting();
        // A crafted stack counts if its item is an ArmorItem or if it carries either of the two
        // item tags.
        if (stack.m_41720_() instanceof ArmorItem || stack.m_204117_(ItemTags.f_271388_) || stack.m_204117_(ItemTags.f_271207_)) {
            NeutralNewsNetwork.craftedDefense(player);
        }
    }

    @SubscribeEvent
    public static void onTrade(TradeWithVillagerEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && NeutralNewsNetwork.member(player)) {
            NeutralNewsNetwork.traded(player);
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        MobEffectInstance effect = event.getEffectInstance();
        // Null instances, and effects whose m_19486_ check is true, stop here before any
        // reporting.
        if (effect == null || effect.m_19544_().m_19486_()) return;
        Entity source = event.getEffectSource();
        // Same precedence as onHurt: between two members only the source side is reported.
        if (source instanceof ServerPlayer attacker && NeutralNewsNetwork.member(attacker)) {
            NeutralNewsNetwork.negativePotionBy(attacker);
        } else if (event.getEntity() instanceof ServerPlayer victim && NeutralNewsNetwork.member(victim)) {
            NeutralNewsNetwork.negativePotionAgainst(victim);
        }
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // Both literals get identical trees, so either name reaches the same stored cooldown.
        event.getDispatcher().register(newsCommand("sewishnews"));
        event.getDispatcher().register(newsCommand("sewishnew"));
    }

    /**
     * Builds the tree literal, then cooldown, then an optional seconds argument. The cooldown node
     * requires permission level 2, and both branches use NeutralNewsData for the source's server.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> newsCommand(String literal) {
        return Commands.m_82127_(literal)
            .then(Commands.m_82127_("cooldown")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // The query returns the stored value as the command result, so a cooldown of 0
                    // yields 0.
                    int seconds = NeutralNewsData.get(context.getSource().m_81377_()).cooldownSeconds();
                    context.getSource().m_288197_(() -> Component.m_237110_("command.sewish_parody_addon.cooldown_current", seconds), false);
                    return seconds;
                })
                .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0, 3600))
                    .executes(context -> {
                        int seconds = IntegerArgumentType.getInteger(context, "seconds");
                        NeutralNewsData.get(context.getSource().m_81377_()).setCooldownSeconds(seconds);
                        context.getSource().m_288197_(() -> Component.m_237110_("command.sewish_parody_addon.cooldown_set", seconds), true);
                        return seconds;
                    })));
    }
}
