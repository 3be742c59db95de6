/*
 * Carries the player's clan-prompt answer from client to server as one integer and routes it to
 * ClanSelectionManager on the server's work queue. encode and decode must write and read that
 * single value the same way.
 */
package org.miriro.sewishparodyaddon;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ServerboundClanChoicePacket(int response) {
    public static void encode(ServerboundClanChoicePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.response);
    }

    public static ServerboundClanChoicePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundClanChoicePacket(buffer.m_130242_());
    }

    public static void handle(ServerboundClanChoicePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The sender is read before the work is queued, and the null check inside the task skips
        // packets that have no sending player.
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            if (player == null) {
                return;
            }
            // 1 = offer accepted, 2 = choice confirmed, anything else rejects
            if (packet.response == 1) {
                ClanSelectionManager.firstAccepted(player);
            } else if (packet.response == 2) {
                ClanSelectionManager.confirm(player);
            } else {
                ClanSelectionManager.rejectAndReroll(player);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
