/*
 * Holds the color and rotation for the lightning particle. DEFAULT is the fallback, and the two
 * codecs cover named-field data and byte buffers.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record LightningShaderParams(RGB color, float rotation) implements IShaderParticleEffectParams {

    /**
     * Unlike the other color params, the default color here is 76,76,255, with rotation 0.
     */
    public static final LightningShaderParams DEFAULT = new LightningShaderParams(
            new RGB(76,76,255), 0);
    /**
     * color and rotation are both required keys.
     */
    public static final Codec<LightningShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("color").forGetter(LightningShaderParams::color),
            Codec.FLOAT.fieldOf("rotation").forGetter(LightningShaderParams::rotation)
    ).apply(instance, LightningShaderParams::new));
    /**
     * The RGB value is written before the rotation float, and the reader consumes them in that
     * order.
     */
    public static final CodecPacket<LightningShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, LightningShaderParams::color,
            SLByteBufCodecs.FLOAT, LightningShaderParams::rotation,
            LightningShaderParams::new
    );
}
