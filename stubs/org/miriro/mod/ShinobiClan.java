// Stand-in for the host Shinobi mod's clans: the base clans a reroll draws from, and an optional addon clan.
package org.miriro.mod;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

public enum ShinobiClan {
    EMBER(false), TIDE(false), STONE(false), SEWISH_PARODY(true);

    private final boolean optionalAddon;

    ShinobiClan(boolean optionalAddon) {
        this.optionalAddon = optionalAddon;
    }

    public static ShinobiClan randomWithoutOptionalAddons(RandomSource random) {
        ShinobiClan[] base = Arrays.stream(values()).filter(clan -> !clan.optionalAddon).toArray(ShinobiClan[]::new);
        return base[random.m_188503_(base.length)];
    }

    public Component displayComponent() {
        return Component.m_237113_(name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' '));
    }
}
