/*
 * Holds the intensity and radius for the advanced chromatic aberration lens effect, along with a
 * default and two codecs: a keyed codec reading "intensity" and "radius", and a packet codec
 * carrying the same two floats in the same order.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensAdvancedChromaticAberrationParams(float intensity, float radius) implements ILensParticleEffectParams {

    public static final LensAdvancedChromaticAberrationParams DEFAULT = new LensAdvancedChromaticAberrationParams(1f, 0.7f);

    /**
     * Both keys are required by fieldOf, so data missing either one fails to decode instead of
     * falling back to DEFAULT.
     */
    public static final Codec<LensAdvancedChromaticAberrationParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.FLOAT.fieldOf("intensity").forGetter(LensAdvancedChromaticAberrationParams::intensity), Codec.FLOAT.fieldOf("radius").forGetter(LensAdvancedChromaticAberrationParams::radius)).apply(instance, LensAdvancedChromaticAberrationParams::new));

    /**
     * Both entries are floats, so their order is not type-checked; swapping the two getter lines
     * would still compile but silently swap intensity and radius on read.
     */
    public static final CodecPacket<LensAdvancedChromaticAberrationParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensAdvancedChromaticAberrationParams::intensity,
            SLByteBufCodecs.FLOAT, LensAdvancedChromaticAberrationParams::radius,
            LensAdvancedChromaticAberrationParams::new);
}
