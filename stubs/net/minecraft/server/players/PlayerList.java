// Stand-in for Minecraft's PlayerList: the online players, whose join, leave and respawn post
// Forge's player events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public ServerPlayer m_11259_(UUID uuid) {
        return players.stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public void m_240416_(Component message, boolean overlay) {
        players.forEach(player -> player.m_5661_(message, overlay));
    }

    public void join(ServerPlayer player) {
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
    }

    public ServerPlayer respawn(ServerPlayer old) {
        // Always respawns in the overworld, unlike Minecraft, which uses the dimension of the
        // player's respawn point.
        ServerPlayer player = new ServerPlayer(server.m_129783_(), old.name);
        player.uuid = old.m_20148_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        // No respawn event is posted after the clone, unlike Forge.
        players.set(players.indexOf(old), player);
        return player;
    }
}
