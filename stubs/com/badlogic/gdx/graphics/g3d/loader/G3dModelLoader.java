// Stand-in for libGDX's G3dModelLoader: opens the model file through the reader (a missing file fails) and gives an empty Model.
package com.badlogic.gdx.graphics.g3d.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.UBJsonReader;

public class G3dModelLoader {
    private final UBJsonReader reader;

    public G3dModelLoader(UBJsonReader reader) {
        this.reader = reader;
    }

    public Model loadModel(FileHandle file) {
        reader.parse(file);
        return new Model();
    }
}
