/*
 * Groups the four color grading values (saturation, contrast, brightness and temperature) used by
 * the color grade lens effect. A default and two codecs go with them, a keyed one and a packet
 * one, and both list the fields in constructor order.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensColorGradeParams(float saturation, float contrast, float brightness,
                                   float temperature) implements ILensParticleEffectParams {

    public static final LensColorGradeParams DEFAULT = new LensColorGradeParams(0.5f, 1f, 0f, 0f);

    /**
     * All four keys are required, and their order in group must match the constructor's parameter
     * order because apply passes the decoded values positionally.
     */
    public static final Codec<LensColorGradeParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("saturation").forGetter(LensColorGradeParams::saturation),
            Codec.FLOAT.fieldOf("contrast").forGetter(LensColorGradeParams::contrast),
            Codec.FLOAT.fieldOf("brightness").forGetter(LensColorGradeParams::brightness),
            Codec.FLOAT.fieldOf("temperature").forGetter(LensColorGradeParams::temperature)
    ).apply(instance, LensColorGradeParams::new));

    /**
     * All four entries are floats, so reordering them would compile yet hand contrast to
     * saturation and so on; keep this order aligned with the constructor.
     */
    public static final CodecPacket<LensColorGradeParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensColorGradeParams::saturation,
            SLByteBufCodecs.FLOAT, LensColorGradeParams::contrast,
            SLByteBufCodecs.FLOAT, LensColorGradeParams::brightness,
            SLByteBufCodecs.FLOAT, LensColorGradeParams::temperature,
            LensColorGradeParams::new);
}
