/*
 * Base for particle types whose options implement ILensOptions. Each subclass must supply both a
 * map codec and a network stream codec for its option type.
 */
package lannerix.sl.shaders.lens.particles.options;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

public abstract class ALensTypes<O extends ILensOptions<?>> extends ParticleType<O> {

    /**
     * overrideLimiter is passed unchanged to ParticleType.
     */
    protected ALensTypes(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public abstract @NotNull MapCodec<O> codec();

    @Override
    public abstract @NotNull StreamCodec<? super RegistryFriendlyByteBuf, O> streamCodec();
}
