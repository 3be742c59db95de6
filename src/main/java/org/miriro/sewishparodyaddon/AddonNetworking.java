/*
 * Defines the addon's own network channel and registers two clan-choice packets on it, one sent to
 * the client and one sent back to the server. register must run before sendChoice is used. It is
 * synchronized and guarded by a flag, so repeated calls add nothing.
 */
package org.miriro.sewishparodyaddon;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AddonNetworking {
    private static final String VERSION = "1";
    /**
     * Both acceptance predicates compare the peer's version with the string "1", so a peer
     * reporting any other version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            Objects.requireNonNull(
                    ResourceLocation.m_214293_("sewish_parody_addon", "main")
            ),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );
    private static boolean registered;

    private AddonNetworking() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        // Ids follow registration order: the clientbound packet takes 0 and the serverbound one
        // takes 1, so both sides must register in this same order.
        int id = 0;
        CHANNEL.messageBuilder(
                        ClientboundClanChoicePacket.class,
                        id++,
                        NetworkDirection.PLAY_TO_CLIENT
                )
                .encoder(ClientboundClanChoicePacket::encode)
                .decoder(ClientboundClanChoicePacket::decode)
                .consumerMainThread(ClientboundClanChoicePacket::handle)
                .add();
        CHANNEL.messageBuilder(
                        ServerboundClanChoicePacket.class,
                        id,
                        NetworkDirection.PLAY_TO_SERVER
                )
                .encoder(ServerboundClanChoicePacket::encode)
                .decoder(ServerboundClanChoicePacket::decode)
                .consumerMainThread(ServerboundClanChoicePacket::handle)
                .add();
        registered = true;
    }

    /**
     * phase is sent as given; ClanSelectionManager sends 1 when the choice starts and 2 after the
     * first acceptance.
     */
    public static void sendChoice(ServerPlayer player, int phase) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new ClientboundClanChoicePacket(phase)
        );
    }
}
