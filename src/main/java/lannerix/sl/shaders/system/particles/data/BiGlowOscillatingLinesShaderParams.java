/*
 * Holds the max color, min color and rotation for the oscillating two-color glow line particle. It
 * has the same fields, defaults and codec layout as BiGlowLinesShaderParams, but as a separate
 * type. DEFAULT supplies the fallback, CODEC handles named-field data, and STREAM_CODEC handles
 * byte buffers.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record BiGlowOscillatingLinesShaderParams(RGB colorMax, RGB colorMin, float rotation) implements IShaderParticleEffectParams {

    /**
     * Default max color is 255,100,20, min color is black, and rotation is 0.
     */
    public static final BiGlowOscillatingLinesShaderParams DEFAULT = new BiGlowOscillatingLinesShaderParams(
            new RGB(255,100,20), new RGB(0,0,0), 0);
    /**
     * Field keys match the record components; a missing key fails decoding, since fieldOf marks
     * each one as required.
     */
    public static final Codec<BiGlowOscillatingLinesShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("colorMax").forGetter(BiGlowOscillatingLinesShaderParams::colorMax),
            RGBPacket.CODEC.fieldOf("colorMin").forGetter(BiGlowOscillatingLinesShaderParams::colorMin),
            Codec.FLOAT.fieldOf("rotation").forGetter(BiGlowOscillatingLinesShaderParams::rotation)
    ).apply(instance, BiGlowOscillatingLinesShaderParams::new));
    /**
     * The byte layout is two RGB values then one float, in this order; reordering these pairs
     * changes the wire format.
     */
    public static final CodecPacket<BiGlowOscillatingLinesShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, BiGlowOscillatingLinesShaderParams::colorMax,
            RGBPacket.CODEC_RGB, BiGlowOscillatingLinesShaderParams::colorMin,
            SLByteBufCodecs.FLOAT, BiGlowOscillatingLinesShaderParams::rotation,
            BiGlowOscillatingLinesShaderParams::new
    );
}
