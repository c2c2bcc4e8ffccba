// Stand-in for libGDX's FreeTypeFontGenerator: the font file must exist; generated fonts have the asked pixel size as line height.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class FreeTypeFontGenerator implements Disposable {
    public enum Hinting {
        None, Slight, Medium, Full, AutoSlight, AutoMedium, AutoFull
    }

    public static class FreeTypeFontParameter {
        public int eamwaP = 16; // size
        public boolean XCgqlj; // mono
        public Hinting WLcnOh = Hinting.AutoMedium; // hinting
        public Texture.TextureFilter CYcLHR = Texture.TextureFilter.Nearest, UsraGy = Texture.TextureFilter.Nearest; // min/mag filter
        public String JMzpBb; // characters
        public boolean cnBOLv = true; // kerning
        public Color YNlBhr; // border colour
        public float FPVLSf, tGcUhS; // border width, shadow
    }

    private static class GeneratedFont extends BitmapFont {
        GeneratedFont(float lineHeight) {
            super(lineHeight);
        }
    }

    private boolean disposed;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try {
            if (fontFile.readBytes().length == 0) throw new GdxRuntimeException("empty font file");
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Couldn't create font from file: " + fontFile, e);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        if (disposed) throw new GdxRuntimeException("The generator was disposed.");
        return new GeneratedFont(Math.max(1, parameter.eamwaP));
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    // scrambled name
    public BitmapFont eamwaP(FreeTypeFontParameter parameter) { return generateFont(parameter); }
}
