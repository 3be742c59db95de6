/*
 * Keeps the news cooldown in saved data so it survives restarts. get loads or creates the single
 * instance stored under NAME. claim allows at most one broadcast per cooldown window by storing
 * the next allowed tick.
 */
package org.miriro.sewishparodyaddon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class NeutralNewsData extends SavedData {
    private static final String NAME = "sewish_parody_addon_news";

    /**
     * Cooldown in seconds; it defaults to 45 and is never negative after load or set.
     */
    private int cooldownSeconds = 45;
    private long nextBroadcastTick;

    public static NeutralNewsData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(NeutralNewsData::load,
                NeutralNewsData::new, NAME);
    }

    private static NeutralNewsData load(CompoundTag tag) {
        NeutralNewsData data = new NeutralNewsData();
        // A missing key falls back to 45, and a stored negative value is raised to 0.
        data.cooldownSeconds = Math.max(0, tag.m_128441_("CooldownSeconds")
                ? tag.m_128451_("CooldownSeconds") : 45);
        data.nextBroadcastTick = Math.max(0L, tag.m_128454_("NextBroadcastTick"));
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("CooldownSeconds", cooldownSeconds);
        tag.m_128356_("NextBroadcastTick", nextBroadcastTick);
        return tag;
    }

    public int cooldownSeconds() {
        return cooldownSeconds;
    }

    public void setCooldownSeconds(int seconds) {
        cooldownSeconds = Math.max(0, seconds);
        m_77762_();
    }

    public boolean claim(long now) {
        if (now < nextBroadcastTick) {
            return false;
        }
        // Seconds become ticks at 20 per second in long arithmetic, so a large cooldown cannot
        // overflow int. With 45 seconds claimed at tick 1000, the next claim succeeds from tick
        // 1900.
        nextBroadcastTick = now + cooldownSeconds * 20L;
        m_77762_();
        return true;
    }
}
