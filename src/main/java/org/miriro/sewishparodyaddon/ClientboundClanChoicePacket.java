package org.miriro.sewishparodyaddon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The server's prompt that opens the clan screen on the client: phase 1 is the offer, anything
 * else the final confirmation.
 */
public record ClientboundClanChoicePacket(int phase) {
    public static void encode(ClientboundClanChoicePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.phase);
    }

    public static ClientboundClanChoicePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundClanChoicePacket(buffer.m_130242_());
    }

    public static void handle(ClientboundClanChoicePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientClanChoiceScreen.open(packet.phase));
        context.setPacketHandled(true);
    }
}
