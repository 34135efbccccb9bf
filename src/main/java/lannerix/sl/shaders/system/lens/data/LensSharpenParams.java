/*
 * Holds the amount, radius and threshold for the sharpen lens effect, with a default and two
 * codecs that list the three floats in constructor order.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensSharpenParams(float amount, float radius, float threshold) implements ILensParticleEffectParams {

    /**
     * The record has no range checks, so the default of amount 1, radius 1 and threshold 0 is just
     * one point, and any float, including negatives, is accepted.
     */
    public static final LensSharpenParams DEFAULT = new LensSharpenParams(1.0f, 1.0f, 0.0f);

    /**
     * All three keys are required for decoding, and their group order feeds the constructor
     * positionally.
     */
    public static final Codec<LensSharpenParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("amount").forGetter(LensSharpenParams::amount),
            Codec.FLOAT.fieldOf("radius").forGetter(LensSharpenParams::radius),
            Codec.FLOAT.fieldOf("threshold").forGetter(LensSharpenParams::threshold)
    ).apply(instance, LensSharpenParams::new));

    public static final CodecPacket<LensSharpenParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensSharpenParams::amount,
            SLByteBufCodecs.FLOAT, LensSharpenParams::radius,
            SLByteBufCodecs.FLOAT, LensSharpenParams::threshold,
            LensSharpenParams::new);
}
