/*
 * Holds the settings every lens particle option carries: size, lifetime, gravity, whether the size
 * may change, and the outline shape. It offers two encodings. One is a codec with named fields for
 * structured data such as commands, and the other is a stream codec for network buffers.
 */
package lannerix.sl.shaders.lens.particles.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record LensParticleData(float size, int lifeTime, float gravity, boolean allowSizeChange, LensParticleShape particleShape) {
    /**
     * Size 1, lifetime 120, gravity 0, size change allowed, circle outline.
     */
    public static final LensParticleData DEFAULT = new LensParticleData(1f, 120, 0f, true, LensParticleShape.CIRCLE);
    /**
     * Two keys differ from the component names, "lifetime" for lifeTime and "shape" for
     * particleShape. All five keys are required, because fieldOf gives no default.
     */
    public static final Codec<LensParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("size").forGetter(LensParticleData::size),
            Codec.INT.fieldOf("lifetime").forGetter(LensParticleData::lifeTime),
            Codec.FLOAT.fieldOf("gravity").forGetter(LensParticleData::gravity),
            Codec.BOOL.fieldOf("allow_size_change").forGetter(LensParticleData::allowSizeChange),
            LensParticleShape.CODEC.fieldOf("shape").forGetter(LensParticleData::particleShape)
    ).apply(instance, LensParticleData::new));

    /**
     * Writes the five values in component order, with lifetime as a VarInt and the shape through
     * its Codec, and reads them back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LensParticleData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, LensParticleData::size,
            ByteBufCodecs.VAR_INT, LensParticleData::lifeTime,
            ByteBufCodecs.FLOAT, LensParticleData::gravity,
            ByteBufCodecs.BOOL, LensParticleData::allowSizeChange,
            ByteBufCodecs.fromCodec(LensParticleShape.CODEC), LensParticleData::particleShape,
            LensParticleData::new
    );

}
