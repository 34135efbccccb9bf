// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.network.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import console.ConsoleGame;

/**
 * Sends registered packets: each is written to bytes, read back on the other side and handled
 * there. A player without a client of its own only receives the bytes.
 */
public class SLLibraryNetwork {
    private static final Map<Class<?>, PacketPayload<?>> PAYLOADS = new LinkedHashMap<>();

    public static <T> void register(PacketPayload<T> payload) {
        PAYLOADS.put(payload.type(), payload);
    }

    public static <T> void sendTo(ServerPlayer player, T packet) {
        deliver(packet, player.name(), player.hasClient(), null);
    }

    public static <T> void sendToServer(T packet) {
        deliver(packet, "server", true, ConsoleGame.localServerPlayer());
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(T packet, String to, boolean received, ServerPlayer sender) {
        PacketPayload<T> payload = (PacketPayload<T>) PAYLOADS.get(packet.getClass());
        if (payload == null) throw new IllegalStateException("Unregistered packet " + packet.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        payload.encoder().accept(packet, buf);
        ConsoleGame.print("packet " + payload.id() + " -> " + to);
        if (!received) return;
        T decoded = payload.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        payload.handler().accept(decoded, () -> context);
    }
}
