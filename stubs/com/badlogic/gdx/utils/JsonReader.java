// Stand-in for libGDX's JsonReader, parsing with gson into JsonValue trees.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonReader {
    public JsonValue parse(String json) {
        // a document with no value in it parses to no root
        if (json.trim().isEmpty()) return null;
        try {
            return convert(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            throw new SerializationException("Error parsing JSON: " + e.getMessage(), e);
        }
    }

    public JsonValue parse(Reader reader) {
        try {
            return convert(JsonParser.parseReader(reader));
        } catch (RuntimeException e) {
            throw new SerializationException("Error parsing JSON: " + e.getMessage(), e);
        }
    }

    public JsonValue parse(InputStream input) {
        return parse(new InputStreamReader(input, StandardCharsets.UTF_8));
    }

    public JsonValue parse(FileHandle file) {
        return parse(file.readString("UTF-8"));
    }

    private static JsonValue convert(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonValue(JsonValue.ValueType.nullValue);
        if (e.isJsonObject()) {
            JsonValue v = new JsonValue(JsonValue.ValueType.object);
            // gson keeps one member per name, so a repeated key arrives once, with its last value;
            // libGDX keeps every one.
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) v.addChild(en.getKey(), convert(en.getValue()));
            return v;
        }
        if (e.isJsonArray()) {
            JsonValue v = new JsonValue(JsonValue.ValueType.array);
            for (JsonElement c : e.getAsJsonArray()) v.addChild(convert(c));
            return v;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return new JsonValue(p.getAsBoolean());
        if (p.isNumber()) {
            String s = p.getAsString();
            if (s.matches("-?\\d+")) {
                try {
                    return new JsonValue(Long.parseLong(s));
                } catch (NumberFormatException ignored) {
                }
            }
            // The source text is dropped, so asString later gives "1500.0" for 1.5e3; libGDX keeps
            // the text.
            return new JsonValue(p.getAsDouble());
        }
        return new JsonValue(p.getAsString());
    }
}
