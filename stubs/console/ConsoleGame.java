// Stand-in for the game: the console game. It does the game's part and no more: creates the client
// and an integrated server with the local player Dev, constructs the mod, runs registration and
// resource loading, fires the Forge events as the game does, then reads lines from stdin.
package console;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import lannerix.sl.shaders.SLMShaders;

public final class ConsoleGame {
    private static ConsoleGame instance;
    private static final List<String> OUTPUT = new ArrayList<>();
    private static boolean echo;
    private boolean screenOpen;

    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer dev = new ServerPlayer(level, "Dev", new Vec3(0, 64, 0), 0, 0, true);
    /** Who runs what Dev types: the client itself, and Dev on the server. */
    private final CommandSourceStack clientSource = new CommandSourceStack(4, null);
    private final CommandSourceStack serverSource = new CommandSourceStack(4, dev);

    private ConsoleGame() {
        level.players().add(dev);
        IEventBus modBus = new IEventBus();
        new SLMShaders(new FMLJavaModLoadingContext(modBus));
        modBus.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine()));
        modBus.post(new RegisterShadersEvent(Minecraft.m_91087_().m_91098_()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(serverCommands));
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
    }

    /** The one running game; started on first use. */
    public static synchronized ConsoleGame get() {
        if (instance == null) instance = new ConsoleGame();
        return instance;
    }

    public static ServerPlayer localServerPlayer() {
        return get().dev;
    }

    /** One output line: a draw, a packet, a chat message. */
    public static void print(String line) {
        OUTPUT.add(line);
        if (echo) System.out.println(line);
    }

    /** Runs one console line and returns what it printed. */
    public List<String> run(String line) {
        return printed(() -> line(line));
    }

    /** Runs the work and returns the lines it printed. */
    public static List<String> printed(Runnable work) {
        int from = OUTPUT.size();
        work.run();
        List<String> printed = new ArrayList<>(OUTPUT.subList(from, OUTPUT.size()));
        OUTPUT.clear();
        return printed;
    }

    private void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                command(line.substring(1));
            } else if (words[0].equals("suggest") && words.length > 1 && words[1].startsWith("/")) {
                suggest(line.substring(line.indexOf('/') + 1));
            } else if (words[0].equals("screen") && words.length == 2 && List.of("open", "close").contains(words[1])) {
                screenOpen = words[1].equals("open");
            } else if (words[0].equals("resize") && words.length == 3) {
                Minecraft.m_91087_().resizeDisplay(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            } else if (line.trim().equals("leave")) {
                MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(Minecraft.m_91087_().level()));
                Minecraft.m_91087_().setLevel(new ClientLevel());
            } else if (words[0].equals("tick")) {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) tick();
            } else if (words[0].equals("join") && words.length == 7) {
                level.players().add(new ServerPlayer(level, words[1], new Vec3(Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])), Float.parseFloat(words[5]),
                        Float.parseFloat(words[6]), false));
            } else if (!line.isBlank()) {
                print("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
    }

    /** Client commands first; a line the client does not know goes to the server. */
    private void command(String input) {
        var client = clientCommands.parse(input, clientSource);
        var server = serverCommands.parse(input, serverSource);
        boolean onClient = client.complete() || (!server.complete() && client.nodes().size() >= server.nodes().size());
        try {
            if (onClient) clientCommands.execute(client);
            else serverCommands.execute(server);
        } catch (CommandSyntaxException e) {
            print(e.getMessage());
        } catch (RuntimeException e) {
            print("An unexpected error occurred trying to execute that command: " + e.getMessage());
        }
    }

    /** The chat's suggestions for the last, partly typed word, gathered from the client's and the server's commands. */
    private void suggest(String input) {
        int word = input.lastIndexOf(' ') + 1;
        String parsed = input.substring(0, Math.max(0, word - 1));
        String typed = input.substring(word);
        TreeSet<String> words = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        try {
            words.addAll(clientCommands.getCompletionSuggestions(clientCommands.parse(parsed, clientSource), typed));
            words.addAll(serverCommands.getCompletionSuggestions(serverCommands.parse(parsed, serverSource), typed));
        } catch (CommandSyntaxException e) {
            print(e.getMessage());
        }
        print(String.join(" ", "suggestions", String.join(" ", words)).trim());
    }

    /** One game tick, then one frame. */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Minecraft.m_91087_().particleEngine().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Every stage is posted once per tick, with the partial tick fixed at 1.0. The game
        // renders frames at their own rate and passes the fraction of a tick elapsed at each
        // frame.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, 1.0f));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(1.0f));
        if (screenOpen) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post());
    }

    public static void main(String[] args) throws Exception {
        echo = true;
        ConsoleGame game = get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line);
        }
    }
}
