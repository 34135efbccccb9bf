/*
 * Describes the settings for the two-color glow-lines particle: a max color, a min color and a
 * rotation. DEFAULT gives the fallback values, CODEC reads and writes them as named fields, and
 * STREAM_CODEC packs them into a byte buffer.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record BiGlowLinesShaderParams(RGB colorMax, RGB colorMin, float rotation) implements IShaderParticleEffectParams {

    /**
     * Default max color is 255,100,20, min color is 0,0,0, and rotation is 0.
     */
    public static final BiGlowLinesShaderParams DEFAULT = new BiGlowLinesShaderParams(
            new RGB(255,100,20), new RGB(0,0,0), 0);
    /**
     * The string keys are the serialized field names; renaming one breaks reading of existing data
     * that uses the old key.
     */
    public static final Codec<BiGlowLinesShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("colorMax").forGetter(BiGlowLinesShaderParams::colorMax),
            RGBPacket.CODEC.fieldOf("colorMin").forGetter(BiGlowLinesShaderParams::colorMin),
            Codec.FLOAT.fieldOf("rotation").forGetter(BiGlowLinesShaderParams::rotation)
    ).apply(instance, BiGlowLinesShaderParams::new));
    /**
     * Fields are written and read in this exact order, colorMax, colorMin, then rotation, so both
     * sides must agree on it.
     */
    public static final CodecPacket<BiGlowLinesShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, BiGlowLinesShaderParams::colorMax,
            RGBPacket.CODEC_RGB, BiGlowLinesShaderParams::colorMin,
            SLByteBufCodecs.FLOAT, BiGlowLinesShaderParams::rotation,
            BiGlowLinesShaderParams::new
    );
}
