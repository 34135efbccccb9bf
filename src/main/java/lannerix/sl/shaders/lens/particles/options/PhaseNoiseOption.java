/*
 * Particle options for phase noise, pairing the shared particle data with the noise parameters.
 * They are encoded as required "data" and "params" objects or as data then params in a byte
 * stream. getType returns the registered phase noise type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensPhaseNoiseParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record PhaseNoiseOption(LensParticleData data, LensPhaseNoiseParams params) implements ILensOptions<LensPhaseNoiseParams> {
    /**
     * Each nested object is decoded by its own type's codec, and both keys are required.
     */
    public static final MapCodec<PhaseNoiseOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(PhaseNoiseOption::data),
            LensPhaseNoiseParams.CODEC.fieldOf("params").forGetter(PhaseNoiseOption::params)
    ).apply(i, PhaseNoiseOption::new));

    /**
     * The wire order is data, then params, and decoding relies on that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PhaseNoiseOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, PhaseNoiseOption::data,
            LensPhaseNoiseParams.STREAM_CODEC, PhaseNoiseOption::params,
            PhaseNoiseOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Resolved through the registry entry on each call.
        return RegistryLensParticlesType.PHASE_NOISE.get();
    }
}
