/*
 * Particle options for color grading, joining the shared particle data with the grading
 * parameters. Encoding uses the required keys "data" and "params" or a data-then-params byte
 * stream. getType returns the registered color grade type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.LensColorGradeParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryLensParticlesType;

public record ColorGradeOption(LensParticleData data, LensColorGradeParams params) implements ILensOptions<LensColorGradeParams> {
    /**
     * Each nested object goes through its own type's codec.
     */
    public static final MapCodec<ColorGradeOption> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ColorGradeOption::data),
            LensColorGradeParams.CODEC.fieldOf("params").forGetter(ColorGradeOption::params)
    ).apply(i, ColorGradeOption::new));

    /**
     * Encodes data first and params second, and reads them back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ColorGradeOption> STREAM_CODEC = StreamCodec.composite(
            LensParticleData.STREAM_CODEC, ColorGradeOption::data,
            LensColorGradeParams.STREAM_CODEC, ColorGradeOption::params,
            ColorGradeOption::new
    );

    @Override
    public @NotNull ParticleType<?> getType() {
        // Resolved from the registry entry on every call.
        return RegistryLensParticlesType.COLOR_GRADE.get();
    }
}
