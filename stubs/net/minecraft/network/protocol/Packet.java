// Stand-in for Minecraft's vanilla network Packet.
package net.minecraft.network.protocol;

public interface Packet {
}
