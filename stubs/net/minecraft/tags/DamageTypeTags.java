// Stand-in for Minecraft's DamageTypeTags: is-projectile and is-explosion.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268524_ = new TagKey<>("is_projectile");
    public static final TagKey<DamageType> f_268415_ = new TagKey<>("is_explosion");

    private DamageTypeTags() {
    }
}
