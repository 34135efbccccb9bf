/*
 * Particle options for chromatic aberration, joining the shared particle data with the effect's
 * parameters. The options are encoded under the keys "data" and "params" or as a data-then-params
 * byte stream. getType reports the matching registered particle type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensChromaticAberrationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record ChromaticAberrationOption(LensParticleData data, LensChromaticAberrationParams params) implements ILensOptions<LensChromaticAberrationParams> {
    /**
     * Both fields are required, and decoding fails if either object is absent or malformed.
     */
    public static final MapCodec<ChromaticAberrationOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ChromaticAberrationOption::data),
            LensChromaticAberrationParams.CODEC.fieldOf("params").forGetter(ChromaticAberrationOption::params)
    ).apply(i, ChromaticAberrationOption::new));

    /**
     * Field order on the wire is data, then params, and both sides rely on it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChromaticAberrationOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, ChromaticAberrationOption::data,
            LensChromaticAberrationParams.STREAM_CODEC, ChromaticAberrationOption::params,
            ChromaticAberrationOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Looked up from the registry holder each time it is called.
        return RegistryLensParticlesType.CHROMATIC_ABERRATION.get();
    }
}
