package org.miriro.sewishparodyaddon;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.ShinobiClan;

/** Test helpers: players joining a server, and the text of what they were shown. */
final class Players {
    private Players() {
    }

    static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name);
        server.m_6846_().join(player);
        return player;
    }

    /** Given the clan by the host and confirmed through the addon, as a Yes to both prompts leaves them. */
    static ServerPlayer member(MinecraftServer server, String name) {
        ServerPlayer player = join(server, name);
        PlayerShinobiData.setClan(player, ShinobiClan.SEWISH_PARODY);
        ClanSelectionManager.confirm(player);
        return player;
    }

    static String last(List<Component> lines) {
        return lines.isEmpty() ? null : lines.get(lines.size() - 1).getString();
    }
}
