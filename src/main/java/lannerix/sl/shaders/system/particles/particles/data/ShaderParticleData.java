/*
 * Holds the settings every shader particle option carries: size, lifetime, gravity and an optional
 * velocity. It defines two encodings, CODEC for keyed structured data and STREAM_CODEC for bytes.
 * Both list all four components, so adding one means updating DEFAULT, both codecs and the
 * constructor reference together.
 */
package lannerix.sl.shaders.system.particles.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record ShaderParticleData(
        float size,
        int lifeTime,
        float gravity,
        Optional<Vec3> velocity
) {
    /**
     * Returned by the option deserializers' StringReader path: size 1, lifetime 120, gravity 0,
     * and a velocity that is present and set to Vec3.f_82478_.
     */
    public static final ShaderParticleData DEFAULT = new ShaderParticleData(
            1f,
            120,
            0f,
            Optional.of(Vec3.f_82478_)
    );

    /**
     * The key is spelled "lifetime" although the component is lifeTime. A missing velocity key
     * decodes to Optional.empty(), not to DEFAULT's value.
     */
    public static final Codec<ShaderParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("size").forGetter(ShaderParticleData::size),
            Codec.INT.fieldOf("lifetime").forGetter(ShaderParticleData::lifeTime),
            Codec.FLOAT.fieldOf("gravity").forGetter(ShaderParticleData::gravity),
            Vec3.f_231074_.optionalFieldOf("velocity").forGetter(ShaderParticleData::velocity)
    ).apply(instance, ShaderParticleData::new));

    /**
     * Bytes go in the order size, lifetime, gravity, velocity. Lifetime uses VAR_INT, while size
     * and gravity use FLOAT.
     */
    public static final CodecPacket<ShaderParticleData> STREAM_CODEC =
            CodecPacket.composite(
                    SLByteBufCodecs.FLOAT, ShaderParticleData::size,
                    SLByteBufCodecs.VAR_INT, ShaderParticleData::lifeTime,
                    SLByteBufCodecs.FLOAT, ShaderParticleData::gravity,
                    SLByteBufCodecs.OPTIONAL_VEC3, ShaderParticleData::velocity,
                    ShaderParticleData::new
            );
}
