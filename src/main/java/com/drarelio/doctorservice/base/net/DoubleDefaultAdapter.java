/*
 * Turns JSON into a Double in three steps: it checks for a missing or JSON null element, then for
 * a string form that is empty or "null", and only then parses the number. For example, "12.5"
 * gives 12.5 and "" gives 0. serialize writes the value back as a plain JSON number.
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
public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) return 0d;
        // A number element also has a string form, so 12.5 reads as "12.5" here.
        String s = json.getAsString();
        if (s.isEmpty() || s.equals("null")) return 0d;
        // Text that is not a number, such as "abc", still throws a NumberFormatException.
        return json.getAsDouble();
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
