/*
 * Options for the EMBER particle type, made of ShaderParticleData and EmberShaderParams. CODEC
 * reads and writes a map whose "data" and "params" entries use each part's own codec. DESERIALIZER
 * answers string input with defaults and decodes FriendlyByteBuf input, while m_7711_ encodes. The
 * byte form is data then params, and both directions depend on that order.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.EmberShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record EmberShaderOption(
        ShaderParticleData data,
        EmberShaderParams params
) implements IShaderParticleOptions<EmberShaderParams> {

    /**
     * fieldOf makes each key mandatory, so decoding fails if "data" or "params" is absent.
     */
    public static final MapCodec<EmberShaderOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShaderParticleData.CODEC.fieldOf("data").forGetter(EmberShaderOption::data),
            EmberShaderParams.CODEC.fieldOf("params").forGetter(EmberShaderOption::params)
    ).apply(instance, EmberShaderOption::new));

    public static final ParticleOptions.Deserializer<EmberShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public @NotNull EmberShaderOption m_5739_(@NotNull ParticleType<EmberShaderOption> type, @NotNull StringReader reader) {
            // No text is consumed from the reader, and the result is always the two DEFAULT
            // values.
            return new EmberShaderOption(ShaderParticleData.DEFAULT, EmberShaderParams.DEFAULT);
        }

        @Override
        public @NotNull EmberShaderOption m_6507_(@NotNull ParticleType<EmberShaderOption> type, @NotNull FriendlyByteBuf buffer) {
            return new EmberShaderOption(ShaderParticleData.STREAM_CODEC.decode(buffer), EmberShaderParams.STREAM_CODEC.decode(buffer));
        }
    };

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
        // Data must be written before params, because m_6507_ decodes them in that order.
        ShaderParticleData.STREAM_CODEC.encode(friendlyByteBuf, this.data);
        EmberShaderParams.STREAM_CODEC.encode(friendlyByteBuf, this.params);
    }

    @Override
    public @NotNull ParticleType<?> m_6012_() {
        return RegistryShaderParticlesType.EMBER.get();
    }
}
