/*
 * Holds three per-channel falloff floats for the glow-fire particle, one each for red, green and
 * blue. DEFAULT sets all three to 15. CODEC uses named fields and STREAM_CODEC uses a fixed byte
 * order.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record GlowFireShaderParams(float rFalloff, float gFalloff, float bFalloff) implements IShaderParticleEffectParams {

    /**
     * All three channel falloffs default to 15.
     */
    public static final GlowFireShaderParams DEFAULT = new GlowFireShaderParams(15,15,15);
    /**
     * Each channel is a separate required float key, so partial data fails rather than falling
     * back to the defaults.
     */
    public static final Codec<GlowFireShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("rFalloff").forGetter(GlowFireShaderParams::rFalloff),
            Codec.FLOAT.fieldOf("gFalloff").forGetter(GlowFireShaderParams::gFalloff),
            Codec.FLOAT.fieldOf("bFalloff").forGetter(GlowFireShaderParams::bFalloff)
    ).apply(instance, GlowFireShaderParams::new));
    /**
     * The byte form is three floats in red, green, blue order.
     */
    public static final CodecPacket<GlowFireShaderParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, GlowFireShaderParams::rFalloff,
            SLByteBufCodecs.FLOAT, GlowFireShaderParams::gFalloff,
            SLByteBufCodecs.FLOAT, GlowFireShaderParams::bFalloff,
            GlowFireShaderParams::new
    );
}
