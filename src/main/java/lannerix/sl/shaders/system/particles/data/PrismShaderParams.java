/*
 * Holds the red, green and blue falloff floats for the prism particle. It has the same layout and
 * defaults as GlowFireShaderParams, but as its own type. CODEC uses named fields and STREAM_CODEC
 * a fixed order.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record PrismShaderParams(float rFalloff, float gFalloff, float bFalloff) implements IShaderParticleEffectParams {

    /**
     * Each channel falloff defaults to 15.
     */
    public static final PrismShaderParams DEFAULT = new PrismShaderParams(15,15,15);
    /**
     * The three keys are required, so omitting one fails decoding instead of using 15.
     */
    public static final Codec<PrismShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("rFalloff").forGetter(PrismShaderParams::rFalloff),
            Codec.FLOAT.fieldOf("gFalloff").forGetter(PrismShaderParams::gFalloff),
            Codec.FLOAT.fieldOf("bFalloff").forGetter(PrismShaderParams::bFalloff)
    ).apply(instance, PrismShaderParams::new));
    /**
     * Serialized as three floats, red then green then blue, with nothing between them.
     */
    public static final CodecPacket<PrismShaderParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, PrismShaderParams::rFalloff,
            SLByteBufCodecs.FLOAT, PrismShaderParams::gFalloff,
            SLByteBufCodecs.FLOAT, PrismShaderParams::bFalloff,
            PrismShaderParams::new
    );
}
