// Stand-in for libGDX's ShaderProgram. Compiles nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ShaderProgram implements Disposable {
    public ShaderProgram(String vertexShader, String fragmentShader) {
        if (vertexShader == null) throw new IllegalArgumentException("vertex shader must not be null");
        if (fragmentShader == null) throw new IllegalArgumentException("fragment shader must not be null");
    }

    // the shader files must exist
    public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {
        this(read(vertexShader), read(fragmentShader));
    }

    private static String read(FileHandle file) {
        try {
            return file.readString();
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Error reading file: " + file, e);
        }
    }

    public void begin() {
    }

    public void end() {
    }

    /**
     * Ignores its arguments; libGDX sets the named uniform on the program.
     */
    public void setUniformf(String name, float value) {
    }

    @Override
    public void dispose() {
    }
}
