/*
 * Holds a speed value plus red, green and blue falloffs for the rune particle. DEFAULT uses speed
 * 1 and falloff 15 for each channel. CODEC maps the four floats to named fields, and STREAM_CODEC
 * writes them in a fixed order.
 */
package lannerix.sl.shaders.system.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record RuneShaderParams(float runeSpeed, float rFalloff, float gFalloff, float bFalloff) implements IShaderParticleEffectParams {

    /**
     * runeSpeed defaults to 1, and all three falloffs default to 15.
     */
    public static final RuneShaderParams DEFAULT = new RuneShaderParams(1,15,15,15);
    /**
     * All four float keys are required; the names here are the serialized names.
     */
    public static final Codec<RuneShaderParams> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("runeSpeed").forGetter(RuneShaderParams::runeSpeed),
            Codec.FLOAT.fieldOf("rFalloff").forGetter(RuneShaderParams::rFalloff),
            Codec.FLOAT.fieldOf("gFalloff").forGetter(RuneShaderParams::gFalloff),
            Codec.FLOAT.fieldOf("bFalloff").forGetter(RuneShaderParams::bFalloff)
    ).apply(instance, RuneShaderParams::new));
    /**
     * The byte layout is four floats: runeSpeed, then the red, green and blue falloffs. Inserting
     * a field anywhere shifts how every later field is read.
     */
    public static final CodecPacket<RuneShaderParams> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, RuneShaderParams::runeSpeed,
            SLByteBufCodecs.FLOAT, RuneShaderParams::rFalloff,
            SLByteBufCodecs.FLOAT, RuneShaderParams::gFalloff,
            SLByteBufCodecs.FLOAT, RuneShaderParams::bFalloff,
            RuneShaderParams::new
    );
}
