// Stand-in for Brigadier (not served by the registry): a small working replacement written from this project's calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * One node of the command tree: a literal word when its type is null, else a named argument.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;
    private SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }

    public void setup(Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** A node of the same name merges into the one already here: its command and children join it. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }

    /** A literal that matches the next word wins over the arguments, as in the game. */
    public List<CommandNode<S>> getRelevantNodes(StringReader reader) {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        reader.setCursor(start);
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null) return List.of(literal);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : children.values()) if (child.type != null) arguments.add(child);
        return arguments;
    }

    /** A literal offers its name when it starts with what is typed; an argument asks its provider, if it has one. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (type == null) {
            if (name.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
            return builder.buildFuture();
        }
        return suggestions == null ? builder.buildFuture() : suggestions.getSuggestions(context, builder);
    }

    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type == null) {
            if (!reader.readUnquotedString().equals(name)) throw reader.error("Unknown command", start);
            return;
        }
        arguments.put(name, type.parse(reader));
    }
}
