// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.codec;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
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

    interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    interface F6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }

    /** Writes each field in order with its codec, and reads them back in the same order. */
    static <T, A> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, Function<A, T> constructor) {
        return of((buf, v) -> ca.encode(buf, ga.apply(v)), buf -> constructor.apply(ca.decode(buf)));
    }

    static <T, A, B> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, CodecPacket<B> cb, Function<T, B> gb,
                                              BiFunction<A, B, T> constructor) {
        return of((buf, v) -> {
            ca.encode(buf, ga.apply(v));
            cb.encode(buf, gb.apply(v));
        }, buf -> constructor.apply(ca.decode(buf), cb.decode(buf)));
    }

    static <T, A, B, C> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, CodecPacket<B> cb, Function<T, B> gb,
                                                 CodecPacket<C> cc, Function<T, C> gc, F3<A, B, C, T> constructor) {
        return of((buf, v) -> {
            ca.encode(buf, ga.apply(v));
            cb.encode(buf, gb.apply(v));
            cc.encode(buf, gc.apply(v));
        }, buf -> constructor.apply(ca.decode(buf), cb.decode(buf), cc.decode(buf)));
    }

    static <T, A, B, C, D> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, CodecPacket<B> cb, Function<T, B> gb,
                                                    CodecPacket<C> cc, Function<T, C> gc, CodecPacket<D> cd, Function<T, D> gd,
                                                    F4<A, B, C, D, T> constructor) {
        return of((buf, v) -> {
            ca.encode(buf, ga.apply(v));
            cb.encode(buf, gb.apply(v));
            cc.encode(buf, gc.apply(v));
            cd.encode(buf, gd.apply(v));
        }, buf -> constructor.apply(ca.decode(buf), cb.decode(buf), cc.decode(buf), cd.decode(buf)));
    }

    static <T, A, B, C, D, E> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, CodecPacket<B> cb, Function<T, B> gb,
                                                       CodecPacket<C> cc, Function<T, C> gc, CodecPacket<D> cd, Function<T, D> gd,
                                                       CodecPacket<E> ce, Function<T, E> ge, F5<A, B, C, D, E, T> constructor) {
        return of((buf, v) -> {
            ca.encode(buf, ga.apply(v));
            cb.encode(buf, gb.apply(v));
            cc.encode(buf, gc.apply(v));
            cd.encode(buf, gd.apply(v));
            ce.encode(buf, ge.apply(v));
        }, buf -> constructor.apply(ca.decode(buf), cb.decode(buf), cc.decode(buf), cd.decode(buf), ce.decode(buf)));
    }

    static <T, A, B, C, D, E, G> CodecPacket<T> composite(CodecPacket<A> ca, Function<T, A> ga, CodecPacket<B> cb, Function<T, B> gb,
                                                          CodecPacket<C> cc, Function<T, C> gc, CodecPacket<D> cd, Function<T, D> gd,
                                                          CodecPacket<E> ce, Function<T, E> ge, CodecPacket<G> cg, Function<T, G> gg,
                                                          F6<A, B, C, D, E, G, T> constructor) {
        return of((buf, v) -> {
            ca.encode(buf, ga.apply(v));
            cb.encode(buf, gb.apply(v));
            cc.encode(buf, gc.apply(v));
            cd.encode(buf, gd.apply(v));
            ce.encode(buf, ge.apply(v));
            cg.encode(buf, gg.apply(v));
        }, buf -> constructor.apply(ca.decode(buf), cb.decode(buf), cc.decode(buf), cd.decode(buf), ce.decode(buf), cg.decode(buf)));
    }
}
