/*
 * Holds the one distortion strength value for the basic lens distortion effect, with a default of
 * 0.05 and keyed and packet codecs for it.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensDistortionParams(float distortStrength) implements ILensParticleEffectParams {

    public static final LensDistortionParams DEFAULT = new LensDistortionParams(0.05F);

    /**
     * The serialized key is "distort_strength" rather than the component name, and it must be
     * present for decoding to succeed.
     */
    public static final Codec<LensDistortionParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.FLOAT.fieldOf("distort_strength").forGetter(LensDistortionParams::distortStrength)).apply(instance, LensDistortionParams::new));

    public static final CodecPacket<LensDistortionParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensDistortionParams::distortStrength,
            LensDistortionParams::new);
}
