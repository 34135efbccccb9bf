/*
 * Holds a speed value and red, green and blue falloffs for the wind particle. DEFAULT uses speed
 * 0.4 and falloff 15 for each channel. The two codecs cover named-field data and byte buffers in
 * one fixed order.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record WindShaderParams(float windSpeed, float rFalloff, float gFalloff, float bFalloff) implements IShaderParticleEffectParams {

    /**
     * windSpeed defaults to 0.4, which is lower than the rune default of 1; the falloffs default
     * to 15.
     */
    public static final WindShaderParams DEFAULT = new WindShaderParams(0.4f,15,15,15);
    /**
     * Each of the four keys is required when decoding.
     */
    public static final Codec<WindShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("windSpeed").forGetter(WindShaderParams::windSpeed),
            Codec.FLOAT.fieldOf("rFalloff").forGetter(WindShaderParams::rFalloff),
            Codec.FLOAT.fieldOf("gFalloff").forGetter(WindShaderParams::gFalloff),
            Codec.FLOAT.fieldOf("bFalloff").forGetter(WindShaderParams::bFalloff)
    ).apply(instance, WindShaderParams::new));
    /**
     * Four floats go out in declaration order, with windSpeed first; the reader must consume them
     * in the same sequence.
     */
    public static final CodecPacket<WindShaderParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, WindShaderParams::windSpeed,
            SLByteBufCodecs.FLOAT, WindShaderParams::rFalloff,
            SLByteBufCodecs.FLOAT, WindShaderParams::gFalloff,
            SLByteBufCodecs.FLOAT, WindShaderParams::bFalloff,
            WindShaderParams::new
    );
}
