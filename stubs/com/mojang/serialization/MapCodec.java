// Stand-in for DataFixerUpper (not served by the registry): a small working replacement written from this project's calls, encoding to and decoding from JSON through gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Writes a value as fields of a JSON object and reads it back from them. */
public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }

            @Override
            public A decode(JsonObject from) {
                return decoder.apply(from);
            }
        };
    }

    /** The fields as one JSON object. */
    default Codec<A> codec() {
        MapCodec<A> map = this;
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            map.encode(value, object);
            return object;
        }, (JsonElement json) -> map.decode(json.getAsJsonObject()));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
