/*
 * Holds the three settings of the wave distortion lens effect and gives two serializers for them.
 * The Codec reads and writes them as named fields. The StreamCodec writes the three floats to a
 * network buffer with no names and reads them back into a new record.
 */
package lannerix.sl.shaders.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Parameters for the wave distortion lens effect.
 * @param amplitude Amplitude of the wave distortion.
 * @param frequency Frequency of the waves.
 * @param speed Speed of the wave movement.
 */
public record LensWaveDistortionParams(float amplitude, float frequency, float speed) implements ILensEffectParams {

    /**
     * A ready-made preset with a small amplitude. It can be one shared constant because a record's
     * fields cannot change.
     */
    public static final LensWaveDistortionParams DEFAULT = new LensWaveDistortionParams(0.01f, 16f, 0.1f);

    /**
     * Each fieldOf key is required, so a map that lacks any of the three names fails to decode.
     */
    public static final Codec<LensWaveDistortionParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.FLOAT.fieldOf("amplitude").forGetter(LensWaveDistortionParams::amplitude),
        Codec.FLOAT.fieldOf("frequency").forGetter(LensWaveDistortionParams::frequency),
        Codec.FLOAT.fieldOf("speed").forGetter(LensWaveDistortionParams::speed)
    ).apply(instance, LensWaveDistortionParams::new));

    /**
     * The order is amplitude, then frequency, then speed. The writer and the reader must keep this
     * same order, because the buffer carries no field names.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LensWaveDistortionParams> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.FLOAT, LensWaveDistortionParams::amplitude,
        ByteBufCodecs.FLOAT, LensWaveDistortionParams::frequency,
        ByteBufCodecs.FLOAT, LensWaveDistortionParams::speed,
        LensWaveDistortionParams::new
    );
}
