// Stand-in for Minecraft's Sheep.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.level.Level;

public class Sheep extends AgeableMob {
    public Sheep(Level level) {
        super(level, "Sheep");
    }
}
