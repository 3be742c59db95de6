// Stand-in for the host Shinobi mod's clan visual packet: a screen effect drawn by the client.
package org.miriro.mod;

import net.minecraft.network.FriendlyByteBuf;

public record ClientboundClanVisualPacket(String texture, int color, float alpha, int duration, float intensity) {
    public static void encode(ClientboundClanVisualPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.texture).m_130130_(packet.color).m_130130_(Float.floatToIntBits(packet.alpha))
                .m_130130_(packet.duration).m_130130_(Float.floatToIntBits(packet.intensity));
    }

    public static ClientboundClanVisualPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundClanVisualPacket(buffer.m_130277_(), buffer.m_130242_(),
                Float.intBitsToFloat(buffer.m_130242_()), buffer.m_130242_(), Float.intBitsToFloat(buffer.m_130242_()));
    }
}
