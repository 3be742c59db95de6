// Stand-in for Minecraft's Entity: position, rotation, motion, team and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = RandomSource.m_216327_();
    public final String name;
    public UUID uuid = UUID.randomUUID();
    public Level level;
    public Vec3 position = Vec3.f_82478_;
    public Vec3 motion = Vec3.f_82478_;
    public float yRot;
    public float xRot;
    public float f_19789_;
    public String team;
    public boolean dead;

    protected Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public boolean m_6084_() {
        // Only the dead flag counts here; Minecraft's living entities also need health above zero.
        return !dead;
    }

    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_146892_() {
        // Eye height is fixed at 1.62 for every entity, unlike Minecraft, where it depends on
        // entity type and pose.
        return position.m_82520_(0.0D, 1.62D, 0.0D);
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_7307_(Entity other) {
        return team != null && team.equals(other.team);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
