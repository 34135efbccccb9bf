/*
 * Lists the shapes a lens particle can take, with a codec built from each constant's uppercase
 * name and a command suggestion provider that offers the same names in lowercase.
 */
package lannerix.sl.shaders.system.lens.particles.data;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

import lannerix.sl.library.annotations.Internal;
import lannerix.sl.library.util.data.codec.EnumCodecs;

public enum LensParticleShape {
    CIRCLE, SQUARE,
    LINE_X, LINE_Y,
    RECTANGLE, TRIANGLE, OVAL, RING,
    PENTAGON, HEXAGON, OCTAGON, RHOMBUS, CAPSULE, ARROW;

    public static final Codec<LensParticleShape> CODEC = EnumCodecs.byId(LensParticleShape.values(), e -> e.name().toUpperCase(Locale.ROOT));

    @Internal
    public static final SuggestionProvider<CommandSourceStack> PARTICLE_SHAPES = (ctx, builder) ->
            SharedSuggestionProvider.m_82970_(Arrays.stream(LensParticleShape.values()).map(Enum::name).map(name -> name.toLowerCase(Locale.ROOT)).toList(), builder);
}
