/*
 * Bundles lens particle data with shining parameters so a shining particle can be spawned, sent to
 * clients and parsed from named fields. Decoding with either codec rebuilds the record through its
 * canonical constructor, and getType points back at the shining particle type registered with
 * these codecs.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensShiningParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record ShiningOption(
        LensParticleData data,
        LensShiningParams params
) implements ILensOptions<LensShiningParams> {

    /**
     * "data" and "params" are mandatory fields of the encoded map.
     */
    public static final MapCodec<ShiningOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(ShiningOption::data),
                    LensShiningParams.CODEC.fieldOf("params").forGetter(ShiningOption::params)
            ).apply(instance, ShiningOption::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShiningOption> STREAM_CODEC =
            StreamCodec.composite(
                    LensParticleData.STREAM_CODEC, ShiningOption::data,
                    LensShiningParams.STREAM_CODEC, ShiningOption::params,
                    ShiningOption::new
            );

    /**
     * The holder is resolved when this is called, so it only works once the particle type register
     * has been bound.
     */
    @Override
    public @NotNull ParticleType<?> getType() {
        return RegistryLensParticlesType.SHINING.get();
    }
}
