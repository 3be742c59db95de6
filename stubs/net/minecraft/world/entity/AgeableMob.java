// Stand-in for Minecraft's AgeableMob: a mob that can be a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends LivingEntity {
    public boolean baby;

    protected AgeableMob(Level level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }
}
