// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

/** Writes a value to a packet buffer and reads it back. */
public interface CodecPacket<T> {
    void encode(FriendlyByteBuf buf, T value);

    T decode(FriendlyByteBuf buf);

    static <T> CodecPacket<T> of(BiConsumer<FriendlyByteBuf, T> encoder, Function<FriendlyByteBuf, T> decoder) {
        return new CodecPacket<>() {
            @Override
            public void encode(FriendlyByteBuf buf, T value) {
                encoder.accept(buf, value);
            }

            @Override
            public T decode(FriendlyByteBuf buf) {
                return decoder.apply(buf);
            }
        };
    }
}
