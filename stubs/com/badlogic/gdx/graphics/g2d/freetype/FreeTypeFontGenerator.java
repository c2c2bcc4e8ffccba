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
        public int size = 16; // size
        public boolean mono; // mono
        public Hinting hinting = Hinting.AutoMedium; // hinting
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest, magFilter = Texture.TextureFilter.Nearest; // min/mag filter
        public String characters; // characters
        public boolean kerning = true; // kerning
        public Color borderColor; // border colour
        public float borderWidth, shadowOffsetX; // border width, shadow
    }

    private static class GeneratedFont extends BitmapFont {
        GeneratedFont(float lineHeight) {
            super(lineHeight);
        }
    }

    private boolean disposed;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try {
            // Any non-empty file passes here; libGDX fails when FreeType cannot read it as a font.
            if (fontFile.readBytes().length == 0) throw new GdxRuntimeException("empty font file");
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Couldn't create font from file: " + fontFile, e);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        if (disposed) throw new GdxRuntimeException("The generator was disposed.");
        // Only size is used here; libGDX also applies characters, border, shadow, hinting and
        // filters.
        return new GeneratedFont(Math.max(1, parameter.size));
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
