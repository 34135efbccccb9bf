/*
 * Options for the BI_GLOW_OSCILLATING_LINE type: a ShaderParticleData plus
 * BiGlowOscillatingLinesShaderParams. CODEC stores the pair as a map keyed "data" and "params".
 * DESERIALIZER either returns defaults for string input or decodes from a FriendlyByteBuf, and
 * m_7711_ is the matching writer. Data always goes first on the wire and params second, so the
 * writer and the buffer reader must keep that sequence.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.BiGlowOscillatingLinesShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record BiGlowOscillatingLinesShaderOption(
        ShaderParticleData data,
        BiGlowOscillatingLinesShaderParams params
) implements IShaderParticleOptions<BiGlowOscillatingLinesShaderParams> {

    /**
     * Each key is required through fieldOf. Input lacking "data" or "params" produces a decode
     * error rather than DEFAULT values.
     */
    public static final MapCodec<BiGlowOscillatingLinesShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(BiGlowOscillatingLinesShaderOption::data),
            BiGlowOscillatingLinesShaderParams.CODEC.fieldOf("params").forGetter(BiGlowOscillatingLinesShaderOption::params)
    ).apply(instance, BiGlowOscillatingLinesShaderOption::new));

    public static final ParticleOptions.Deserializer<BiGlowOscillatingLinesShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull BiGlowOscillatingLinesShaderOption m_5739_(@NotNull ParticleType<BiGlowOscillatingLinesShaderOption> type, @NotNull StringReader reader) {
            // The StringReader is left unread, so whatever text is supplied, the result holds
            // ShaderParticleData.DEFAULT and BiGlowOscillatingLinesShaderParams.DEFAULT.
            return new BiGlowOscillatingLinesShaderOption(ShaderParticleData.DEFAULT, BiGlowOscillatingLinesShaderParams.DEFAULT);
        }

        @Override
        public @NotNull BiGlowOscillatingLinesShaderOption m_6507_(@NotNull ParticleType<BiGlowOscillatingLinesShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            // Reads data and then params, the same order in which m_7711_ writes them.
            return new BiGlowOscillatingLinesShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), BiGlowOscillatingLinesShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // The order must match m_6507_. Writing params first would make the reader decode params
        // bytes as particle data.
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        BiGlowOscillatingLinesShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.BI_GLOW_OSCILLATING_LINE.get();
    }
}
