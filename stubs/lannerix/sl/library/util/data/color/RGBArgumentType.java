// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.color;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A colour typed as R,G,B: three whole numbers from 0 to 255, e.g. 255,100,20. */
public class RGBArgumentType implements ArgumentType<RGB> {
    public static RGBArgumentType rgb() {
        return new RGBArgumentType();
    }

    public static RGB getRGB(CommandContext<?> context, String name) {
        return context.getArgument(name, RGB.class);
    }

    @Override
    public RGB parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        String[] parts = text.split(",", -1);
        int[] channels = new int[3];
        try {
            if (parts.length != 3) throw new NumberFormatException();
            for (int i = 0; i < 3; i++) {
                channels[i] = Integer.parseInt(parts[i]);
                if (channels[i] < 0 || channels[i] > 255) throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw reader.error("Invalid colour '" + text + "', expected R,G,B from 0 to 255", start);
        }
        return new RGB(channels[0], channels[1], channels[2]);
    }
}
