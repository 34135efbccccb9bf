/*
 * Holds the settings shared by every lens particle option: size, lifetime, gravity, whether size
 * may change, a shape and an optional velocity. CODEC reads and writes these as named fields, and
 * STREAM_CODEC writes the same six components as a fixed binary sequence. The option records in
 * this package embed this record and call both codecs.
 */
package lannerix.sl.shaders.system.lens.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.codec.SLByteBufCodecs;

public record LensParticleData(float size, int lifeTime, float gravity, boolean allowSizeChange, LensParticleShape particleShape, Optional<Vec3> velocity) {
    /**
     * Fallback used when an option is built without input: size 1, lifetime 120, gravity 0, size
     * change allowed, CIRCLE shape, and a velocity present as f_82478_.
     */
    public static final LensParticleData DEFAULT = new LensParticleData(1f, 120, 0f, true, LensParticleShape.CIRCLE, Optional.of(Vec3.f_82478_));
    /**
     * The key for lifeTime is spelled lifetime. Velocity uses optionalFieldOf, so a missing key
     * decodes to Optional.empty and an empty Optional writes no key.
     */
    public static final Codec<LensParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("size").forGetter(LensParticleData::size),
            Codec.INT.fieldOf("lifetime").forGetter(LensParticleData::lifeTime),
            Codec.FLOAT.fieldOf("gravity").forGetter(LensParticleData::gravity),
            Codec.BOOL.fieldOf("allow_size_change").forGetter(LensParticleData::allowSizeChange),
            LensParticleShape.CODEC.fieldOf("shape").forGetter(LensParticleData::particleShape),
            Vec3.f_231074_.optionalFieldOf("velocity").forGetter(LensParticleData::velocity)
    ).apply(instance, LensParticleData::new));
    /**
     * Components go on the wire in constructor order, with lifetime as a VAR_INT rather than a
     * fixed int. Reordering any pair here would misread buffers written in the old order.
     */
    public static final CodecPacket<LensParticleData> STREAM_CODEC = CodecPacket.composite(
            SLByteBufCodecs.FLOAT, LensParticleData::size,
            SLByteBufCodecs.VAR_INT, LensParticleData::lifeTime,
            SLByteBufCodecs.FLOAT, LensParticleData::gravity,
            SLByteBufCodecs.BOOL, LensParticleData::allowSizeChange,
            SLByteBufCodecs.fromCodec(LensParticleShape.CODEC), LensParticleData::particleShape,
            SLByteBufCodecs.OPTIONAL_VEC3, LensParticleData::velocity,
            LensParticleData::new
    );
}
