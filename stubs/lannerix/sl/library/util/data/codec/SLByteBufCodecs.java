// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;

/** Packet codecs for plain values. */
public class SLByteBufCodecs {
    public static final CodecPacket<Float> FLOAT = CodecPacket.of((buf, v) -> buf.writeFloat(v), buf -> buf.readFloat());
    public static final CodecPacket<Integer> VAR_INT = CodecPacket.of((buf, v) -> buf.m_130130_(v), buf -> buf.m_130242_());
    public static final CodecPacket<Boolean> BOOL = CodecPacket.of((buf, v) -> buf.writeBoolean(v), buf -> buf.readBoolean());

    /** A presence flag, then x, y and z as doubles when present. */
    public static final CodecPacket<Optional<Vec3>> OPTIONAL_VEC3 = CodecPacket.of((buf, v) -> {
        buf.writeBoolean(v.isPresent());
        v.ifPresent(vec -> {
            buf.writeDouble(vec.f_82479_);
            buf.writeDouble(vec.f_82480_);
            buf.writeDouble(vec.f_82481_);
        });
    }, buf -> buf.readBoolean() ? Optional.of(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble())) : Optional.empty());

    /** The value encoded by the codec, sent as its JSON text. */
    public static <T> CodecPacket<T> fromCodec(Codec<T> codec) {
        return CodecPacket.of((buf, v) -> buf.m_130070_(codec.encode(v).toString()), buf -> codec.decode(JsonParser.parseString(buf.m_130277_())));
    }
}
