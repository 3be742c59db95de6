// Stand-in for Minecraft's player connection: keeps the vanilla packets sent to the player and
// the channel messages that reached it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();
    public final List<Object> received = new ArrayList<>();

    public void m_9829_(Packet packet) {
        sent.add(packet);
    }
}
