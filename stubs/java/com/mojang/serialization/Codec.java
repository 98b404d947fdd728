// Stand-in for DataFixerUpper: turns values into JSON and back, for saving them.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    /**
     * Works on Gson JSON only and throws on bad input; DataFixerUpper codecs return a DataResult
     * through any DynamicOps.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
            @Override public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            var out = new JsonArray();
            list.forEach(v -> out.add(encode(v)));
            return out;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }
}
