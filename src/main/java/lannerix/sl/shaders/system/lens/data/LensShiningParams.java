/*
 * Describes the shining lens effect through an intensity, a threshold and a tint color, with a
 * default and keyed and packet codecs. Unlike the color wave record, the color comes last in both
 * codecs here, matching this constructor.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record LensShiningParams(float intensity, float threshold, RGB color) implements ILensParticleEffectParams {

    /**
     * The default tint has 255 on every channel, with intensity 0.5 and threshold 0.
     */
    public static final LensShiningParams DEFAULT = new LensShiningParams(0.5f, 0.0f, new RGB(255, 255, 255));

    public static final Codec<LensShiningParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("intensity").forGetter(LensShiningParams::intensity),
            Codec.FLOAT.fieldOf("threshold").forGetter(LensShiningParams::threshold),
            RGBPacket.CODEC.fieldOf("color").forGetter(LensShiningParams::color)
    ).apply(instance, LensShiningParams::new));

    /**
     * The RGB entry uses RGBPacket.CODEC_RGB while the keyed codec uses RGBPacket.CODEC; its
     * distinct type pins it to third place, but the two floats ahead of it could be swapped
     * unnoticed.
     */
    public static final CodecPacket<LensShiningParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensShiningParams::intensity,
            SLByteBufCodecs.FLOAT, LensShiningParams::threshold,
            RGBPacket.CODEC_RGB, LensShiningParams::color,
            LensShiningParams::new);
}
