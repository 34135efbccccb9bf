// Stand-in for DataFixerUpper (not served by the registry): a small working replacement written from this project's calls, encoding to and decoding from JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;

/** Turns a value into JSON and back. */
public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement json);

    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /** This value as the named field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return MapCodec.of((value, object) -> object.add(name, codec.encode(value)), object -> {
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return codec.decode(object.get(name));
        });
    }

    /** The named field, left out when the value is empty. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return MapCodec.of((value, object) -> value.ifPresent(v -> object.add(name, codec.encode(v))),
                (JsonObject object) -> object.has(name) ? Optional.of(codec.decode(object.get(name))) : Optional.empty());
    }
}
