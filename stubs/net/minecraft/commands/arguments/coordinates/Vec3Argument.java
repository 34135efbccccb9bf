// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Three coordinates x y z. Each is a number, or ~ with an optional offset from the running
 * player's position. With centre correction, a whole x or z number is moved to the block centre.
 */
public record Vec3Argument(boolean centerCorrect) implements ArgumentType<Vec3Argument.Coordinates> {
    public record Coordinates(double[] values, boolean[] relative) {
        public Vec3 resolve(Vec3 origin) {
            double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
            return new Vec3(values[0] + (relative[0] ? base[0] : 0), values[1] + (relative[1] ? base[1] : 0),
                    values[2] + (relative[2] ? base[2] : 0));
        }
    }

    public static Vec3Argument m_120841_() {
        return new Vec3Argument(true);
    }

    public static Vec3Argument m_120847_(boolean centerCorrect) {
        return new Vec3Argument(centerCorrect);
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        ServerPlayer player = context.getSource().m_230896_();
        return context.getArgument(name, Coordinates.class).resolve(player != null ? player.m_20182_() : Vec3.f_82478_);
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw reader.error("Incomplete (expected 3 coordinates)", reader.getCursor());
                reader.skip();
            }
            int start = reader.getCursor();
            String token = reader.readUnquotedString();
            relative[i] = token.startsWith("~");
            String number = relative[i] ? token.substring(1) : token;
            try {
                values[i] = number.isEmpty() && relative[i] ? 0 : Double.parseDouble(number);
            } catch (NumberFormatException e) {
                throw reader.error("Incomplete (expected 3 coordinates)", start);
            }
            if (centerCorrect && i != 1 && !relative[i] && !number.contains(".")) values[i] += 0.5;
        }
        return new Coordinates(values, relative);
    }
}
