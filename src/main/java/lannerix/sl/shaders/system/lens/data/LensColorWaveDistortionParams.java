/*
 * Describes the color wave distortion lens effect: a color filter with its strength, plus the
 * amplitude, frequency and speed of the wave. A default instance and two codecs go with it. The
 * keyed codec uses RGBPacket.CODEC for the color and the packet codec uses RGBPacket.CODEC_RGB,
 * and both put the color first.
 */
package lannerix.sl.shaders.system.lens.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record LensColorWaveDistortionParams(RGB colorFilter,
                                            float colorStrength,
                                            float amplitude,
                                            float frequency,
                                            float speed) implements ILensParticleEffectParams {

    /**
     * The default filter is black, RGB(0, 0, 0), at strength 0.1, and its amplitude of 0.0001 is
     * one hundredth of the 0.01 default amplitude in LensWaveDistortionParams.
     */
    public static final LensColorWaveDistortionParams DEFAULT = new LensColorWaveDistortionParams(new RGB(0,0,0), 0.1f, 0.0001f, 16.0f, 0.1f);

    /**
     * Keys are snake_case strings, so "color_filter" and "color_strength" stay fixed in stored
     * data even if the record components are renamed; every key is required.
     */
    public static final Codec<LensColorWaveDistortionParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("color_filter").forGetter(LensColorWaveDistortionParams::colorFilter),
            Codec.FLOAT.fieldOf("color_strength").forGetter(LensColorWaveDistortionParams::colorStrength),
            Codec.FLOAT.fieldOf("amplitude").forGetter(LensColorWaveDistortionParams::amplitude),
            Codec.FLOAT.fieldOf("frequency").forGetter(LensColorWaveDistortionParams::frequency),
            Codec.FLOAT.fieldOf("speed").forGetter(LensColorWaveDistortionParams::speed)
    ).apply(instance, LensColorWaveDistortionParams::new));

    /**
     * The color entry differs in type from the floats, so it must stay first to match the
     * constructor, but the four float entries could be swapped among themselves without any
     * compile error.
     */
    public static final CodecPacket<LensColorWaveDistortionParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, LensColorWaveDistortionParams::colorFilter,
            SLByteBufCodecs.FLOAT, LensColorWaveDistortionParams::colorStrength,
            SLByteBufCodecs.FLOAT, LensColorWaveDistortionParams::amplitude,
            SLByteBufCodecs.FLOAT, LensColorWaveDistortionParams::frequency,
            SLByteBufCodecs.FLOAT, LensColorWaveDistortionParams::speed,
            LensColorWaveDistortionParams::new);
}
