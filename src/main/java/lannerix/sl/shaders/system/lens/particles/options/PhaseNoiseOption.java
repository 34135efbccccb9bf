/*
 * Puts shared particle data and phase noise parameters together as one particle option. CODEC maps
 * them to the keys data and params. m_7711_ writes data then params into a buffer, and
 * DESERIALIZER's m_6507_ decodes them in that order. m_6012_ returns the type from the PHASE_NOISE
 * registry entry.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensPhaseNoiseParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record PhaseNoiseOption(LensParticleData data, LensPhaseNoiseParams params) implements ILensParticleOptions<LensPhaseNoiseParams> {
    public static final MapCodec<PhaseNoiseOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(PhaseNoiseOption::data),
            LensPhaseNoiseParams.CODEC.fieldOf("params").forGetter(PhaseNoiseOption::params)
    ).apply(instance, PhaseNoiseOption::new));
    public static final ParticleOptions.Deserializer<PhaseNoiseOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public PhaseNoiseOption m_5739_(@NotNull ParticleType<PhaseNoiseOption> type, @NotNull StringReader reader) {
            return new PhaseNoiseOption(LensParticleData.DEFAULT, LensPhaseNoiseParams.DEFAULT);
        }
        @Override
        @NotNull
        public PhaseNoiseOption m_6507_(@NotNull ParticleType<PhaseNoiseOption> type, @NotNull FriendlyByteBuf buffer) {
            // Particle data is decoded first because arguments run left to right, which matches
            // the order m_7711_ writes them.
            return new PhaseNoiseOption(LensParticleData.STREAM_CODEC.decode(buffer), LensPhaseNoiseParams.STREAM_CODEC.decode(buffer));
        }
    };
    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // This write order fixes the buffer layout that m_6507_ expects.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensPhaseNoiseParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }

    @Override @NotNull
    public ParticleType<?> m_6012_() {
        return RegistryLensParticlesType.PHASE_NOISE.get();
    }
}
