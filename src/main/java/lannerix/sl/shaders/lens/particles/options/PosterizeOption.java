/*
 * Carries the shared lens particle data plus posterize parameters as particle options, with a map
 * codec for named-field formats and a stream codec for the network. getType ties every instance to
 * the posterize entry in the particle type register, and that entry is registered with these same
 * two codecs.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensPosterizeParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record PosterizeOption(LensParticleData data, LensPosterizeParams params)
        implements ILensOptions<LensPosterizeParams> {

    /**
     * Both keys are required, so input lacking "data" or "params" fails to decode.
     */
    public static final MapCodec<PosterizeOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(PosterizeOption::data),
                    LensPosterizeParams.CODEC.fieldOf("params").forGetter(PosterizeOption::params)
            ).apply(instance, PosterizeOption::new));

    /**
     * Writes data then params, and reads them back in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PosterizeOption> STREAM_CODEC =
            StreamCodec.composite(
                    LensParticleData.STREAM_CODEC, PosterizeOption::data,
                    LensPosterizeParams.STREAM_CODEC, PosterizeOption::params,
                    PosterizeOption::new
            );

    @Override
    public @NotNull ParticleType<?> getType() {
        return RegistryLensParticlesType.POSTERIZE.get();
    }
}
