// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.data.codec;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public class EnumCodecs {
    /** An enum constant written as its id; reading an unknown id fails. */
    public static <E extends Enum<E>> Codec<E> byId(E[] values, Function<E, String> idOf) {
        return Codec.of(value -> new JsonPrimitive(idOf.apply(value)), json -> {
            for (E value : values) {
                if (idOf.apply(value).equals(json.getAsString())) return value;
            }
            throw new IllegalArgumentException("Unknown id " + json.getAsString());
        });
    }
}
