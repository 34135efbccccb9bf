/*
 * Stores a base hue and a rotation speed for the hue rotation lens effect, together with a default
 * and the keyed and packet codecs that carry both floats in the same order.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensHueRotationParams(float baseHue, float speed) implements ILensParticleEffectParams {

    public static final LensHueRotationParams DEFAULT = new LensHueRotationParams(0f, 0f);

    /**
     * Keys "base_hue" and "speed" are both required, so missing either one fails decoding rather
     * than falling back to the zero default.
     */
    public static final Codec<LensHueRotationParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("base_hue").forGetter(LensHueRotationParams::baseHue),
            Codec.FLOAT.fieldOf("speed").forGetter(LensHueRotationParams::speed)
    ).apply(instance, LensHueRotationParams::new));

    public static final CodecPacket<LensHueRotationParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensHueRotationParams::baseHue,
            SLByteBufCodecs.FLOAT, LensHueRotationParams::speed,
            LensHueRotationParams::new);
}
