// Stand-in for Minecraft's DamageType, used here only as the type of damage tags.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
