// Stand-in for Brigadier (not served by the registry): a small working replacement written from this project's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds a tree of commands; nodes registered under the same name merge. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** The result of parsing a line: the nodes reached, their arguments and where it stopped. */
    public record Parse<S>(S source, String input, List<CommandNode<S>> nodes, Map<String, Object> arguments,
                           int cursor, CommandSyntaxException error) {
        public boolean complete() {
            return cursor >= input.length() && error == null && !nodes.isEmpty()
                    && nodes.get(nodes.size() - 1).getCommand() != null;
        }
    }

    public Parse<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), source, new ArrayList<>(), new LinkedHashMap<>());
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader reader, S source,
                                List<CommandNode<S>> nodes, Map<String, Object> arguments) {
        Parse<S> best = new Parse<>(source, reader.getString(), nodes, arguments, reader.getCursor(), null);
        if (!reader.canRead()) return best;
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            Parse<S> result;
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw reader.error("Expected whitespace to end one argument, but found trailing data", reader.getCursor());
                }
                List<CommandNode<S>> childNodes = new ArrayList<>(nodes);
                childNodes.add(child);
                if (reader.canRead()) reader.skip();
                result = reader.canRead()
                        ? parseNodes(child, reader, source, childNodes, childArguments)
                        : new Parse<>(source, reader.getString(), childNodes, childArguments, reader.getCursor(), null);
            } catch (CommandSyntaxException e) {
                result = new Parse<>(source, reader.getString(), nodes, arguments, start, e);
            }
            // Returns the first child, in getRelevantNodes order, that parses the whole line into
            // a runnable command, whereas Brigadier tries every relevant child and then sorts the
            // results.
            if (result.complete()) return result;
            if (better(result, best)) best = result;
        }
        reader.setCursor(start);
        return best;
    }

    private static boolean better(Parse<?> candidate, Parse<?> best) {
        // Ranks a result by how many nodes it reached, then prefers one without an error, whereas
        // Brigadier first prefers a result that read the whole line and then one without errors.
        if (candidate.nodes().size() != best.nodes().size()) return candidate.nodes().size() > best.nodes().size();
        return best.error() == null && candidate.error() != null;
    }

    /** Runs a parsed line, throwing the failure as the game reports it. */
    public int execute(Parse<S> parse) throws CommandSyntaxException {
        if (parse.error() != null) throw parse.error();
        if (parse.cursor() < parse.input().length()) {
            throw new CommandSyntaxException(parse.nodes().isEmpty() ? "Unknown command" : "Incorrect argument for command",
                    parse.input(), parse.cursor());
        }
        if (!parse.complete()) {
            throw new CommandSyntaxException("Unknown or incomplete command", parse.input(), parse.input().length());
        }
        CommandNode<S> last = parse.nodes().get(parse.nodes().size() - 1);
        return last.getCommand().run(new CommandContext<>(parse.source(), parse.arguments()));
    }

    /**
     * What the children of a parsed line's last node offer for the word typed after it. A line
     * that did not parse to its end offers nothing.
     */
    public List<String> getCompletionSuggestions(Parse<S> parse, String typed) throws CommandSyntaxException {
        // Gives a plain list at once, whereas Brigadier returns a CompletableFuture of Suggestions
        // and takes the position from a cursor rather than a separate typed word.
        List<String> words = new ArrayList<>();
        if (parse.error() != null || parse.cursor() < parse.input().length()) return words;
        CommandNode<S> node = parse.nodes().isEmpty() ? root : parse.nodes().get(parse.nodes().size() - 1);
        CommandContext<S> context = new CommandContext<>(parse.source(), parse.arguments());
        for (CommandNode<S> child : node.getChildren()) {
            if (child.canUse(parse.source())) words.addAll(child.listSuggestions(context, new SuggestionsBuilder(typed)).join().getList());
        }
        return words;
    }
}
