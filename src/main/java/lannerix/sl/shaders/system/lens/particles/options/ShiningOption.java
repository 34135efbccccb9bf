/*
 * Holds lens particle data plus shining parameters as a particle option, with a map codec, a
 * buffer round trip and a string-reader fallback. The type it reports is the SHINING registry
 * entry. m_7711_ writes data and then params, and m_6507_ must read them back in exactly that
 * order for the buffer to stay aligned.
 */
package lannerix.sl.shaders.system.lens.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.LensShiningParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.registry.RegistryLensParticlesType;

public record ShiningOption(LensParticleData data,
                            LensShiningParams params) implements ILensParticleOptions<LensShiningParams> {
    /**
     * Encodes the record as a map with required "data" and "params" entries and decodes it via the
     * canonical constructor.
     */
    public static final MapCodec<ShiningOption> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    LensParticleData.CODEC.fieldOf("data").forGetter(ShiningOption::data),
                    LensShiningParams.CODEC.fieldOf("params").forGetter(ShiningOption::params)
            ).apply(instance, ShiningOption::new));

    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<ShiningOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull ShiningOption m_5739_(@NotNull ParticleType<ShiningOption> type,
                                              @NotNull StringReader reader) {
            // No text is parsed here: every option built from a string reader is the default data
            // paired with LensShiningParams.DEFAULT.
            return new ShiningOption(LensParticleData.DEFAULT, LensShiningParams.DEFAULT);
        }

        @Override
        public @NotNull ShiningOption m_6507_(@NotNull ParticleType<ShiningOption> type,
                                              @NotNull FriendlyByteBuf buffer) {
            // Data is read before shining params because m_7711_ writes them in that order.
            return new ShiningOption(
                    LensParticleData.STREAM_CODEC.decode(buffer),
                    LensShiningParams.STREAM_CODEC.decode(buffer)
            );
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        LensParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        LensShiningParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        // The RegistryObject is resolved at call time, which requires the SHINING type to have
        // been registered already.
        return RegistryLensParticlesType.SHINING.get();
    }
}
