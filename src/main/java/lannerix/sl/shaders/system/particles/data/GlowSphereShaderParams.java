/*
 * Carries one color for the glow-sphere particle, together with a default, a named-field codec and
 * a byte-buffer codec.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record GlowSphereShaderParams(RGB color) implements IShaderParticleEffectParams {

    /**
     * The default color is 255,100,20.
     */
    public static final GlowSphereShaderParams DEFAULT = new GlowSphereShaderParams(
            new RGB(255,100,20));
    /**
     * Reads and writes a single required key named color.
     */
    public static final Codec<GlowSphereShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("color").forGetter(GlowSphereShaderParams::color)
    ).apply(instance, GlowSphereShaderParams::new));
    /**
     * The byte form holds only the RGB value.
     */
    public static final CodecPacket<GlowSphereShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, GlowSphereShaderParams::color,
            GlowSphereShaderParams::new
    );
}
