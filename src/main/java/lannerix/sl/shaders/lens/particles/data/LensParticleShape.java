/*
 * Lists the outlines a lens particle can take. It has a codec that keys each constant by its name
 * and a command suggestion provider that offers every name in lower case.
 */
package lannerix.sl.shaders.lens.particles.data;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

import lannerix.sl.library.annotations.Internal;
import lannerix.sl.library.util.data.codec.EnumCodecs;

public enum LensParticleShape {
    CIRCLE, SQUARE, LINE_X, LINE_Y, RECTANGLE, TRIANGLE, OVAL, RING, PENTAGON, HEXAGON, OCTAGON, RHOMBUS, CAPSULE, ARROW;
    /**
     * name() of a constant is already upper case, so the key is the constant name as written, for
     * example "LINE_X".
     */
    public static final Codec<LensParticleShape> CODEC = EnumCodecs.byId(values(), e -> e.name().toUpperCase(Locale.ROOT));
    @Internal
    public static final SuggestionProvider<CommandSourceStack> PARTICLE_SHAPES = (ctx, builder) ->
            SharedSuggestionProvider.suggest(
                    Arrays.stream(values())
                            .map(Enum::name)
                            .map(name -> name.toLowerCase(Locale.ROOT))
                            .toList(),
                    builder
            );
}
