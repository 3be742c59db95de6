// Stand-in for Minecraft's MobEffects: speed and resistance.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(true);
    public static final MobEffect f_19606_ = new MobEffect(true);

    private MobEffects() {
    }
}
