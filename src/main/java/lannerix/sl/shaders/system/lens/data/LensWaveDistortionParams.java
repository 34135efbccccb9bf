/*
 * Stores amplitude, frequency and speed for the wave distortion lens effect, with a default
 * instance and keyed and packet codecs that each list the three floats in that order.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensWaveDistortionParams(float amplitude,
                                       float frequency,
                                       float speed) implements ILensParticleEffectParams {

    /**
     * The default amplitude of 0.01 is a hundred times the 0.0001 default in
     * LensColorWaveDistortionParams, while its frequency of 16 and speed of 0.1 match that
     * record's defaults.
     */
    public static final LensWaveDistortionParams DEFAULT = new LensWaveDistortionParams(0.01f, 16.0f, 0.1f);

    /**
     * Every key is required, and the group order passes values to the constructor positionally.
     */
    public static final Codec<LensWaveDistortionParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("amplitude").forGetter(LensWaveDistortionParams::amplitude),
            Codec.FLOAT.fieldOf("frequency").forGetter(LensWaveDistortionParams::frequency),
            Codec.FLOAT.fieldOf("speed").forGetter(LensWaveDistortionParams::speed)
    ).apply(instance, LensWaveDistortionParams::new));

    /**
     * With three floats in a row, a misordered entry still compiles, so keep the order amplitude,
     * frequency, speed to match the constructor.
     */
    public static final CodecPacket<LensWaveDistortionParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensWaveDistortionParams::amplitude,
            SLByteBufCodecs.FLOAT, LensWaveDistortionParams::frequency,
            SLByteBufCodecs.FLOAT, LensWaveDistortionParams::speed,
            LensWaveDistortionParams::new);
}
