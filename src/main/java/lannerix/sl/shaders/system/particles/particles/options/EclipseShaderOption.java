/*
 * Carries ShaderParticleData and EclipseShaderParams as the options of the ECLIPSE particle type.
 * CODEC handles a map with "data" and "params" keys. DESERIALIZER turns a StringReader into
 * defaults or decodes a FriendlyByteBuf, and m_7711_ writes the byte form. Bytes hold data
 * followed by params, and the reader expects exactly that layout.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.EclipseShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record EclipseShaderOption(
        ShaderParticleData data,
        EclipseShaderParams params
) implements IShaderParticleOptions<EclipseShaderParams> {

    /**
     * Both fields are required, so a map without either key fails rather than using defaults.
     */
    public static final MapCodec<EclipseShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(EclipseShaderOption::data),
            EclipseShaderParams.CODEC.fieldOf("params").forGetter(EclipseShaderOption::params)
    ).apply(instance, EclipseShaderOption::new));

    public static final ParticleOptions.Deserializer<EclipseShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull EclipseShaderOption m_5739_(@NotNull ParticleType<EclipseShaderOption> type, @NotNull StringReader reader) {
            // Text input is ignored: the reader is untouched and DEFAULT values are returned.
            return new EclipseShaderOption(ShaderParticleData.DEFAULT, EclipseShaderParams.DEFAULT);
        }

        @Override
        public @NotNull EclipseShaderOption m_6507_(@NotNull ParticleType<EclipseShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            // Decodes data, then params, matching the sequence written by m_7711_.
            return new EclipseShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), EclipseShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        EclipseShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.ECLIPSE.get();
    }
}
