/*
 * Holds the color and rotation for the glow-lines particle. DEFAULT is the fallback, CODEC handles
 * named fields, and STREAM_CODEC handles byte buffers.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record GlowLinesShaderParams(RGB color, float rotation) implements IShaderParticleEffectParams {

    /**
     * Unlike the other line params, the default rotation here is 1, not 0; the default color is
     * 255,100,20.
     */
    public static final GlowLinesShaderParams DEFAULT = new GlowLinesShaderParams(
            new RGB(255,100,20), 1);
    /**
     * Both the color and rotation keys are required when decoding.
     */
    public static final Codec<GlowLinesShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("color").forGetter(GlowLinesShaderParams::color),
            Codec.FLOAT.fieldOf("rotation").forGetter(GlowLinesShaderParams::rotation)
    ).apply(instance, GlowLinesShaderParams::new));
    /**
     * Written as the RGB value followed by the rotation float; the order must match on both ends.
     */
    public static final CodecPacket<GlowLinesShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, GlowLinesShaderParams::color,
            SLByteBufCodecs.FLOAT, GlowLinesShaderParams::rotation,
            GlowLinesShaderParams::new
    );
}
