/*
 * Turns JSON into an Integer in three steps: it checks for a missing or JSON null element, then
 * for a string form that is empty or "null", and only then parses the number. For example, "42"
 * gives 42 and "null" gives 0, so a real 0 and a missing value look the same afterwards.
 */
package com.drarelio.doctorservice.base.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Reads a null, empty or "null" value as 0, so such a number does not fail the whole answer. */
public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return 0;
        String s = json.getAsString();
        if (s.isEmpty() || s.equals("null")) return 0;
        // Other text that is not an integer, such as "abc", still throws a NumberFormatException.
        return json.getAsInt();
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
