/*
 * Wraps the single intensity value for the phase noise lens effect, defaulting to 0.003, and
 * supplies a keyed codec and a packet codec for it.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensPhaseNoiseParams(float intensity) implements ILensParticleEffectParams {

    public static final LensPhaseNoiseParams DEFAULT = new LensPhaseNoiseParams(0.003f);

    /**
     * The "intensity" key is required, so an empty object does not decode to DEFAULT.
     */
    public static final Codec<LensPhaseNoiseParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("intensity").forGetter(LensPhaseNoiseParams::intensity)).apply(instance, LensPhaseNoiseParams::new));

    public static final CodecPacket<LensPhaseNoiseParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensPhaseNoiseParams::intensity,
            LensPhaseNoiseParams::new);
}
