// Stand-in for libGDX's ShaderProgram (real name; the code lives in its scrambled twin glutils.qzDtmh).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;

public class ShaderProgram extends qzDtmh {
    public ShaderProgram(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
