// Stand-in for libGDX's TextureAtlas (real name; the code lives in its scrambled twin g2d.wRbnlE).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends wRbnlE {
    public TextureAtlas() {
    }

    public TextureAtlas(String internalPackFile) {
        super(internalPackFile);
    }

    public TextureAtlas(FileHandle packFile) {
        super(packFile);
    }

    public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        super(packFile, imagesDir);
    }
}
