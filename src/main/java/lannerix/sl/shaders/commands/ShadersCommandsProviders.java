/*
 * Supplies command-argument suggestions that list every ShaderEffectList constant by its
 * upper-cased name.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

import lannerix.sl.shaders.system.chains.ShaderEffectList;

public class ShadersCommandsProviders {
    /**
     * Built once when the class loads; Locale.ROOT keeps the upper-casing independent of the
     * default locale.
     */
    private static final List<String> SHADER_NAMES = Arrays.stream(ShaderEffectList.values())
            .map(type -> type.toString().toUpperCase(Locale.ROOT))
            .toList();

    /**
     * Each request hands the same precomputed list and the builder to
     * SharedSuggestionProvider.m_82970_.
     */
    public static final SuggestionProvider<CommandSourceStack> SHADER_LIST =
            (context, builder) -> SharedSuggestionProvider.m_82970_(SHADER_NAMES, builder);
}
