// Stand-in for libGDX's JsonWriter, writing through gson's stream writer.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.Writer;

public class JsonWriter extends Writer {
    private final Writer writer;
    private final com.google.gson.stream.JsonWriter json;
    private int depth;

    /**
     * Output is always plain JSON; libGDX's writer can be switched to javascript or minimal
     * output.
     */
    public JsonWriter(Writer writer) {
        this.writer = writer;
        json = new com.google.gson.stream.JsonWriter(writer);
        json.setLenient(true);
    }

    public JsonWriter object() throws IOException {
        json.beginObject();
        depth++;
        return this;
    }

    public JsonWriter object(String name) throws IOException {
        return name(name).object();
    }

    public JsonWriter array() throws IOException {
        json.beginArray();
        depth++;
        return this;
    }

    public JsonWriter array(String name) throws IOException {
        return name(name).array();
    }

    public JsonWriter name(String name) throws IOException {
        json.name(name);
        return this;
    }

    /**
     * Numbers are written as given, so 2.0 stays "2.0"; libGDX writes a whole-valued number as a
     * long, "2".
     */
    public JsonWriter value(Object value) throws IOException {
        if (value == null) json.nullValue();
        else if (value instanceof Number) json.value((Number) value);
        else if (value instanceof Boolean) json.value((Boolean) value);
        else json.value(value.toString());
        return this;
    }

    public JsonWriter set(String name, Object value) throws IOException {
        return name(name).value(value);
    }

    public JsonWriter pop() throws IOException {
        if (depth == 0) throw new IllegalStateException("No objects or arrays to pop.");
        // gson knows whether the innermost scope is an object or an array
        try {
            json.endObject();
        } catch (IllegalStateException e) {
            json.endArray();
        }
        depth--;
        return this;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        writer.write(cbuf, off, len);
    }

    @Override
    public void flush() throws IOException {
        json.flush();
    }

    // closes every open object and array, then the writer
    @Override
    public void close() throws IOException {
        while (depth > 0) pop();
        json.close();
    }
}
