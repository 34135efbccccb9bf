/*
 * Combines shared particle data with chromatic aberration parameters as a single particle option.
 * CODEC nests them under data and params. m_7711_ and DESERIALIZER's m_6507_ move the same two
 * parts through a buffer in matching order: particle data, then params. m_6012_ resolves the
 * CHROMATIC_ABERRATION registry entry.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record ChromaticAberrationOption(LensParticleData data, LensChromaticAberrationParams params) implements ILensParticleOptions<LensChromaticAberrationParams> {
    public static final MapCodec<ChromaticAberrationOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(ChromaticAberrationOption::data),
            LensChromaticAberrationParams.CODEC.fieldOf("params").forGetter(ChromaticAberrationOption::params)
    ).apply(instance, ChromaticAberrationOption::new));
    public static final ParticleOptions.Deserializer<ChromaticAberrationOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public ChromaticAberrationOption m_5739_(@NotNull ParticleType<ChromaticAberrationOption> type, @NotNull StringReader reader) {
            return new ChromaticAberrationOption(LensParticleData.DEFAULT, LensChromaticAberrationParams.DEFAULT);
        }
        @Override
        @NotNull
        public ChromaticAberrationOption m_6507_(@NotNull ParticleType<ChromaticAberrationOption> type, @NotNull FriendlyByteBuf buffer) {
            // Data is decoded first because the left-to-right argument order must mirror m_7711_.
            // Any change to one side needs the same change on the other.
            return new ChromaticAberrationOption(LensParticleData.STREAM_CODEC.decode(buffer), LensChromaticAberrationParams.STREAM_CODEC.decode(buffer));
        }
    };
    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Writes the shared data ahead of the effect params; m_6507_ depends on this order.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensChromaticAberrationParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }

    @Override @NotNull
    public ParticleType<?> m_6012_() {
        return RegistryLensParticlesType.CHROMATIC_ABERRATION.get();
    }
}
