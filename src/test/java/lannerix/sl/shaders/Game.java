package lannerix.sl.shaders;

import java.util.List;

import console.ConsoleGame;

/** Types a line into the console game and returns what it printed, less the lens scene capture of each frame. */
public final class Game {
    public static List<String> run(String line) {
        return ConsoleGame.get().run(line).stream().filter(printed -> !printed.startsWith("blit ")).toList();
    }
}
