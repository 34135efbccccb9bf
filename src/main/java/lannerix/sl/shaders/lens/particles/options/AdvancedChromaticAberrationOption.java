/*
 * Particle options for advanced chromatic aberration, pairing the shared particle data with that
 * effect's parameters. It can be encoded as nested "data" and "params" objects or as a byte
 * sequence of data followed by params. getType names the registered particle type these options
 * belong to.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensAdvancedChromaticAberrationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record AdvancedChromaticAberrationOption(LensParticleData data, LensAdvancedChromaticAberrationParams params) implements ILensOptions<LensAdvancedChromaticAberrationParams> {
    /**
     * Both keys are required, and each nested object is decoded by its own type's codec.
     */
    public static final MapCodec<AdvancedChromaticAberrationOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(AdvancedChromaticAberrationOption::data),
            LensAdvancedChromaticAberrationParams.CODEC.fieldOf("params").forGetter(AdvancedChromaticAberrationOption::params)
    ).apply(i, AdvancedChromaticAberrationOption::new));

    /**
     * Data is written before params, and decoding rebuilds the record in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AdvancedChromaticAberrationOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, AdvancedChromaticAberrationOption::data,
            LensAdvancedChromaticAberrationParams.STREAM_CODEC, AdvancedChromaticAberrationOption::params,
            AdvancedChromaticAberrationOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Resolved through the registry entry on every call rather than stored in the record.
        return RegistryLensParticlesType.ADVANCED_CHROMATIC_ABERRATION.get();
    }
}
