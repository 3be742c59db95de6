// Stand-in for Minecraft's ParticleTypes: the two types the addon sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>();
    public static final SimpleParticleType f_123792_ = new SimpleParticleType();

    private ParticleTypes() {
    }
}
