/*
 * Carries the single tint color for the eclipse particle, with a default value, a named-field
 * codec and a byte-buffer codec.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;

public record EclipseShaderParams(RGB color) implements IShaderParticleEffectParams {

    /**
     * The fallback color is 255,100,20.
     */
    public static final EclipseShaderParams DEFAULT = new EclipseShaderParams(
            new RGB(255,100,20));
    /**
     * Encodes as one required field named color.
     */
    public static final Codec<EclipseShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RGBPacket.CODEC.fieldOf("color").forGetter(EclipseShaderParams::color)
    ).apply(instance, EclipseShaderParams::new));
    /**
     * The byte form is just the RGB value, with no extra header or tag.
     */
    public static final CodecPacket<EclipseShaderParams> STREAM_CODEC = CodecPacket.composite(
            RGBPacket.CODEC_RGB, EclipseShaderParams::color,
            EclipseShaderParams::new
    );
}
