// Stand-in for the host Shinobi mod's network channel, with its clan visual packet registered.
package org.miriro.mod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("shinobi", "main"), () -> "1", "1"::equals, "1"::equals);

    static {
        CHANNEL.messageBuilder(ClientboundClanVisualPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundClanVisualPacket::encode)
                .decoder(ClientboundClanVisualPacket::decode)
                .consumerMainThread((packet, context) -> context.get().setPacketHandled(true))
                .add();
    }

    private ModNetworking() {
    }
}
