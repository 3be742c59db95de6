// Stand-in for Forge's SimpleChannel: messages are encoded when sent, then decoded and handled on
// the receiving side at the server's next tick. The one client belongs to Minecraft's player.
package net.minecraftforge.network.simple;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages wait in a static queue that every channel shares, and they run only when deliver is
 * called; Forge sends them over the player's connection instead.
 */
public class SimpleChannel {
    private static final Queue<Runnable> WIRE = new ArrayDeque<>();
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public static void deliver() {
        // The queue size is read once at the start, so messages queued while others are being
        // handled wait for the next call.
        for (int pending = WIRE.size(); pending > 0; pending--) {
            WIRE.remove().run();
        }
    }

    /**
     * The id is ignored here, and a second add for the same class replaces the first one.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        transmit(message, NetworkDirection.PLAY_TO_CLIENT, target.player(), null);
    }

    public <M> void sendToServer(M message) {
        transmit(message, NetworkDirection.PLAY_TO_SERVER, null, Minecraft.m_91087_().player);
    }

    @SuppressWarnings("unchecked")
    private <M> void transmit(M message, NetworkDirection direction, ServerPlayer target, ServerPlayer sender) {
        MessageBuilder<M> registered = (MessageBuilder<M>) messages.get(message.getClass());
        if (registered == null || registered.direction != direction) {
            throw new IllegalArgumentException("Not registered " + direction + " on this channel: " + message.getClass().getName());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder.accept(message, buffer);
        WIRE.add(() -> {
            M received = registered.decoder.apply(buffer);
            if (target != null) {
                target.f_8906_.received.add(received);
            }
            // A clientbound message is handled only on the one client, the server always handles.
            if (target == null || Minecraft.m_91087_().player == target) {
                NetworkEvent.Context context = new NetworkEvent.Context(sender);
                registered.handler.accept(received, () -> context);
            }
        });
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.messages.put(type, this);
        }
    }
}
