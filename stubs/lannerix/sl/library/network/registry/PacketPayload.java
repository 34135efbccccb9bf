// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.network.registry;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/** One kind of packet: its id, class, how it is written and read, and what the receiver does. */
public record PacketPayload<T>(
        ResourceLocation id,
        Class<T> type,
        BiConsumer<T, FriendlyByteBuf> encoder,
        Function<FriendlyByteBuf, T> decoder,
        BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
}
