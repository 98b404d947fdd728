// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override public JsonElement encode(String value) { return new JsonPrimitive(value); }

        @Override public String decode(JsonElement json) { return json.getAsString(); }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);

    default Codec<List<A>> listOf() {
        var element = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(List<A> value) {
                var out = new JsonArray();
                value.forEach(v -> out.add(element.encode(v)));
                return out;
            }

            @Override
            public List<A> decode(JsonElement json) {
                var out = new ArrayList<A>();
                json.getAsJsonArray().forEach(e -> out.add(element.decode(e)));
                return List.copyOf(out);
            }
        };
    }
}
