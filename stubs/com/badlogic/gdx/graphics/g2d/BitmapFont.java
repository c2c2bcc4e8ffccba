// Stand-in for libGDX's BitmapFont (real name; the code lives in its scrambled twin g2d.tgaPAS).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont extends tgaPAS {
    public BitmapFont() {
    }

    public BitmapFont(FileHandle fontFile) {
        super(fontFile);
    }

    public BitmapFont(FileHandle fontFile, boolean flip) {
        super(fontFile, flip);
    }

    protected BitmapFont(float lineHeight) {
        super(lineHeight);
    }
}
