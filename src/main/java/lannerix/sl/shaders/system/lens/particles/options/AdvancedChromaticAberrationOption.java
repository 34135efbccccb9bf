/*
 * Pairs the shared particle data with advanced chromatic aberration parameters as one particle
 * option. CODEC maps the two parts under the keys data and params. On the buffer path, m_7711_
 * writes data then params, and DESERIALIZER's m_6507_ reads them back in that order. m_6012_
 * returns the type held by the ADVANCED_CHROMATIC_ABERRATION registry entry.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensAdvancedChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record AdvancedChromaticAberrationOption(LensParticleData data, LensAdvancedChromaticAberrationParams params) implements ILensParticleOptions<LensAdvancedChromaticAberrationParams> {
    public static final MapCodec<AdvancedChromaticAberrationOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LensParticleData.CODEC.fieldOf("data").forGetter(AdvancedChromaticAberrationOption::data),
            LensAdvancedChromaticAberrationParams.CODEC.fieldOf("params").forGetter(AdvancedChromaticAberrationOption::params)
    ).apply(instance, AdvancedChromaticAberrationOption::new));
    /**
     * Shared stateless instance; both methods ignore the type argument they receive.
     */
    public static final ParticleOptions.Deserializer<AdvancedChromaticAberrationOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public AdvancedChromaticAberrationOption m_5739_(@NotNull ParticleType<AdvancedChromaticAberrationOption> type, @NotNull StringReader reader) {
            return new AdvancedChromaticAberrationOption(LensParticleData.DEFAULT, LensAdvancedChromaticAberrationParams.DEFAULT);
        }
        @Override
        @NotNull
        public AdvancedChromaticAberrationOption m_6507_(@NotNull ParticleType<AdvancedChromaticAberrationOption> type, @NotNull FriendlyByteBuf buffer) {
            // Java evaluates the arguments left to right, so data is decoded before params. This
            // matches the write order in m_7711_, and swapping them would misread the buffer.
            return new AdvancedChromaticAberrationOption(LensParticleData.STREAM_CODEC.decode(buffer), LensAdvancedChromaticAberrationParams.STREAM_CODEC.decode(buffer));
        }
    };
    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Data goes first so it lines up with the decode order in m_6507_.
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, data);
        LensAdvancedChromaticAberrationParams.STREAM_CODEC.encode(friendlyByteBuf, params);
    }
    @Override @NotNull
    public ParticleType<?> m_6012_() {
        return RegistryLensParticlesType.ADVANCED_CHROMATIC_ABERRATION.get();
    }
}
