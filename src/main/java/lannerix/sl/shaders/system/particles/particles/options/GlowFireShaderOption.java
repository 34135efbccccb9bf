/*
 * Holds ShaderParticleData with GlowFireShaderParams as the options for the GLOW_FIRE particle
 * type. CODEC maps the pair under "data" and "params". DESERIALIZER produces defaults from a
 * StringReader or decodes a FriendlyByteBuf, and m_7711_ writes the matching bytes. Serialized
 * bytes place data first and params second, and the decoder relies on that.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.GlowFireShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record GlowFireShaderOption(
        ShaderParticleData data,
        GlowFireShaderParams params
) implements IShaderParticleOptions<GlowFireShaderParams> {

    /**
     * Neither key is optional, so a map missing one of them is a decode failure, not a default.
     */
    public static final MapCodec<GlowFireShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(GlowFireShaderOption::data),
            GlowFireShaderParams.CODEC.fieldOf("params").forGetter(GlowFireShaderOption::params)
    ).apply(instance, GlowFireShaderOption::new));

    public static final ParticleOptions.Deserializer<GlowFireShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull GlowFireShaderOption m_5739_(@NotNull ParticleType<GlowFireShaderOption> type, @NotNull StringReader reader) {
            // Any string yields defaults here because the reader is never read from.
            return new GlowFireShaderOption(ShaderParticleData.DEFAULT, GlowFireShaderParams.DEFAULT);
        }

        @Override
        public @NotNull GlowFireShaderOption m_6507_(@NotNull ParticleType<GlowFireShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            // Params are decoded only after data, the order m_7711_ writes. Changing one side
            // without the other corrupts both values.
            return new GlowFireShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), GlowFireShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        GlowFireShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.GLOW_FIRE.get();
    }
}
