// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.color;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;

public class RGBPacket {
    /** The colour as a JSON object {"r", "g", "b"}. */
    public static final Codec<RGB> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("r").forGetter(RGB::r),
            Codec.INT.fieldOf("g").forGetter(RGB::g),
            Codec.INT.fieldOf("b").forGetter(RGB::b)
    ).apply(instance, RGB::new));

    /** The three channels as var-ints, in r, g, b order. */
    public static final CodecPacket<RGB> CODEC_RGB = CodecPacket.of(
            (buf, color) -> {
                buf.m_130130_(color.r());
                buf.m_130130_(color.g());
                buf.m_130130_(color.b());
            },
            buf -> new RGB(buf.m_130242_(), buf.m_130242_(), buf.m_130242_()));
}
