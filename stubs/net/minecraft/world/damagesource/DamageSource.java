// Stand-in for Minecraft's DamageSource: the attacker and the damage type's tags.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;
    private final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    public DamageSource(Entity attacker, TagKey<DamageType>... tags) {
        this.attacker = attacker;
        this.tags = Set.of(tags);
    }

    public Entity m_7639_() {
        return attacker;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }
}
