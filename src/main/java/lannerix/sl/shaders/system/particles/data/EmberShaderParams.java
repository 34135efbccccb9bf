/*
 * Holds the max and min colors for the ember particle. DEFAULT is the fallback, CODEC maps the
 * colors to named fields, and STREAM_CODEC writes them to a byte buffer.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record EmberShaderParams(RGB colorMax, RGB colorMin) implements IShaderParticleEffectParams {

    /**
     * Max color defaults to 255,100,20 and min color to 0,0,0.
     */
    public static final EmberShaderParams DEFAULT = new EmberShaderParams(new RGB(255,100,20), new RGB(0,0,0));
    /**
     * Both keys are required when decoding.
     */
    public static final Codec<EmberShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("colorMax").forGetter(EmberShaderParams::colorMax),
            RGBPacket.CODEC.fieldOf("colorMin").forGetter(EmberShaderParams::colorMin)
    ).apply(instance, EmberShaderParams::new));
    /**
     * colorMax is written first and colorMin second; the reader expects the same order.
     */
    public static final CodecPacket<EmberShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, EmberShaderParams::colorMax,
            RGBPacket.CODEC_RGB, EmberShaderParams::colorMin,
            EmberShaderParams::new
    );
}
