// Stand-in for libGDX's JsonValue: a JSON tree node (object, array, string, number, boolean or null).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonValue implements Iterable<JsonValue> {
    public enum ValueType {
        object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
    }

    private ValueType type;
    private String stringValue;
    private double doubleValue;
    private long longValue;
    public String name;
    public JsonValue parent, child, next, prev;
    public int size;
    /**
     * get, size and iteration use this list, not the child/next links that libGDX walks, so
     * relinking nodes by hand changes nothing here.
     */
    private final ArrayList<JsonValue> children = new ArrayList<>();

    public JsonValue(ValueType type) {
        this.type = type;
    }

    public JsonValue(String value) {
        set(value);
    }

    public JsonValue(double value) {
        type = ValueType.doubleValue;
        doubleValue = value;
        longValue = (long) value;
        stringValue = null;
    }

    public JsonValue(long value) {
        type = ValueType.longValue;
        longValue = value;
        doubleValue = value;
    }

    public JsonValue(boolean value) {
        type = ValueType.booleanValue;
        longValue = value ? 1 : 0;
    }

    public void set(String value) {
        stringValue = value;
        type = value == null ? ValueType.nullValue : ValueType.stringValue;
    }

    public void addChild(String name, JsonValue value) {
        value.name = name;
        value.parent = this;
        if (!children.isEmpty()) {
            JsonValue last = children.get(children.size() - 1);
            last.next = value;
            value.prev = last;
        } else {
            child = value;
        }
        children.add(value);
        size = children.size();
    }

    public void addChild(JsonValue value) {
        addChild(null, value);
    }

    public ValueType type() { return type; }
    public boolean isArray() { return type == ValueType.array; }
    public boolean isObject() { return type == ValueType.object; }
    public boolean isString() { return type == ValueType.stringValue; }
    public boolean isNumber() { return type == ValueType.doubleValue || type == ValueType.longValue; }
    public boolean isBoolean() { return type == ValueType.booleanValue; }
    public boolean isNull() { return type == ValueType.nullValue; }
    public boolean isValue() { return !isArray() && !isObject(); }
    public String name() { return name; }

    public JsonValue get(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    public JsonValue get(String name) {
        for (JsonValue c : children)
            if (c.name != null && c.name.equalsIgnoreCase(name)) return c;
        return null;
    }

    public boolean has(String name) { return get(name) != null; }

    private JsonValue require(String name) {
        JsonValue v = get(name);
        if (v == null) throw new IllegalArgumentException("Named value not found: " + name);
        return v;
    }

    public String asString() {
        switch (type) {
            case stringValue: return stringValue;
            case doubleValue: return stringValue != null ? stringValue : Double.toString(doubleValue);
            case longValue: return Long.toString(longValue);
            case booleanValue: return longValue != 0 ? "true" : "false";
            case nullValue: return null;
            default: throw new IllegalStateException("Value cannot be converted to string: " + type);
        }
    }

    public double asDouble() {
        switch (type) {
            case stringValue: return Double.parseDouble(stringValue);
            case doubleValue: return doubleValue;
            case longValue: return longValue;
            case booleanValue: return longValue;
            default: throw new IllegalStateException("Value cannot be converted to a number: " + type);
        }
    }

    public long asLong() {
        switch (type) {
            case stringValue: return Long.parseLong(stringValue);
            case doubleValue: return (long) doubleValue;
            case longValue: return longValue;
            case booleanValue: return longValue;
            default: throw new IllegalStateException("Value cannot be converted to a number: " + type);
        }
    }

    public float asFloat() { return (float) asDouble(); }
    /**
     * A string goes through Double.parseDouble and is truncated, so "3.7" gives 3, where libGDX's
     * Integer.parseInt throws.
     */
    public int asInt() { return type == ValueType.longValue || type == ValueType.booleanValue ? (int) longValue : (int) asDouble(); }

    public boolean asBoolean() {
        switch (type) {
            case stringValue: return stringValue.equalsIgnoreCase("true");
            case doubleValue: return doubleValue != 0;
            case longValue:
            case booleanValue: return longValue != 0;
            default: throw new IllegalStateException("Value cannot be converted to boolean: " + type);
        }
    }

    public String getString(String name) { return require(name).asString(); }
    public String getString(String name, String defaultValue) { JsonValue v = get(name); return v == null || !v.isValue() || v.isNull() ? defaultValue : v.asString(); }
    public float getFloat(String name) { return require(name).asFloat(); }
    /**
     * Only a missing name gives the default, so a JSON null throws; libGDX also defaults on a null
     * or non-value child, in the int, long and boolean forms too.
     */
    public float getFloat(String name, float defaultValue) { JsonValue v = get(name); return v == null ? defaultValue : v.asFloat(); }
    public int getInt(String name) { return require(name).asInt(); }
    public int getInt(String name, int defaultValue) { JsonValue v = get(name); return v == null ? defaultValue : v.asInt(); }
    public long getLong(String name) { return require(name).asLong(); }
    public long getLong(String name, long defaultValue) { JsonValue v = get(name); return v == null ? defaultValue : v.asLong(); }
    public boolean getBoolean(String name) { return require(name).asBoolean(); }
    public boolean getBoolean(String name, boolean defaultValue) { JsonValue v = get(name); return v == null ? defaultValue : v.asBoolean(); }

    @Override
    public Iterator<JsonValue> iterator() {
        return children.iterator();
    }

    @Override
    public String toString() {
        // libGDX prints an unnamed value as its text alone and a tree as JSON; here both differ.
        return isValue() ? name + ": " + asString() : (name == null ? "" : name + ": ") + type + children;
    }
}
