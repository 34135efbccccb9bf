/*
 * Keeps the levels and intensity values for the posterize lens effect, with a default and keyed
 * and packet codecs over both floats.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensPosterizeParams(float levels, float intensity) implements ILensParticleEffectParams {

    /**
     * Levels is a float, so the default of 8 is written as 8f, and nothing here rounds it or
     * restricts it to whole numbers.
     */
    public static final LensPosterizeParams DEFAULT = new LensPosterizeParams(8f, 1f);

    public static final Codec<LensPosterizeParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.FLOAT.fieldOf("levels").forGetter(LensPosterizeParams::levels), Codec.FLOAT.fieldOf("intensity").forGetter(LensPosterizeParams::intensity)).apply(instance, LensPosterizeParams::new));

    /**
     * Both entries are floats, so this order, levels then intensity, must be kept in step with the
     * constructor by hand.
     */
    public static final CodecPacket<LensPosterizeParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensPosterizeParams::levels,
            SLByteBufCodecs.FLOAT, LensPosterizeParams::intensity,
            LensPosterizeParams::new);
}
