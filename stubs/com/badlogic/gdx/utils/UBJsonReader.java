// Stand-in for libGDX's UBJsonReader: opens the file, reads no model data.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

public class UBJsonReader {
    public JsonValue parse(FileHandle file) {
        file.readBytes();
        return new JsonValue(JsonValue.ValueType.object);
    }
}
