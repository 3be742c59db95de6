// Stand-in for Minecraft's LivingEntity: its effects and the stacks in its hands.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public final Map<InteractionHand, ItemStack> hands = new HashMap<>();

    protected LivingEntity(Level level, String name) {
        super(level, name);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Always replaces and returns true; Minecraft merges with an existing instance and may
        // refuse.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.get(hand);
    }

    public boolean m_6162_() {
        return false;
    }
}
