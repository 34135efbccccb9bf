/*
 * Carries the single intensity value for the chromatic aberration lens effect, with a fallback
 * instance and the keyed and packet codecs that read and write it.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensChromaticAberrationParams(float intensity) implements ILensParticleEffectParams {

    public static final LensChromaticAberrationParams DEFAULT = new LensChromaticAberrationParams(1f);

    /**
     * The "intensity" key is required, so input without it fails to decode instead of taking
     * DEFAULT's value of 1.
     */
    public static final Codec<LensChromaticAberrationParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.FLOAT.fieldOf("intensity").forGetter(LensChromaticAberrationParams::intensity)).apply(instance, LensChromaticAberrationParams::new));

    public static final CodecPacket<LensChromaticAberrationParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensChromaticAberrationParams::intensity,
            LensChromaticAberrationParams::new);
}
