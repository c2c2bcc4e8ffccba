// Stand-in for libGDX's BitmapFont.
// Draws nothing; text is measured plainly: each character is half the line height wide.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class BitmapFont implements Disposable {
    static final float CHAR_WIDTH = 0.5f; // of the line height

    private final Color color = new Color(1, 1, 1, 1);
    private final float lineHeight;
    private float scaleY = 1;

    public BitmapFont() {
        this(15);
    }

    // reads the .fnt file (it must exist) for its line height
    public BitmapFont(FileHandle fontFile) {
        // Page images the .fnt names are not loaded, unlike libGDX, so missing ones pass.
        this(lineHeightOf(fontFile));
    }

    public BitmapFont(FileHandle fontFile, boolean flip) {
        this(fontFile);
    }

    protected BitmapFont(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    private static float lineHeightOf(FileHandle file) {
        String text;
        try {
            text = file.readString();
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Error loading font file: " + file, e);
        }
        for (String line : text.split("\n")) {
            if (!line.startsWith("common ")) continue;
            for (String part : line.trim().split("\\s+"))
                if (part.startsWith("lineHeight=")) {
                    try {
                        return Float.parseFloat(part.substring(11));
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
        }
        throw new GdxRuntimeException("Invalid font file: " + file + " (no common lineHeight)");
    }

    float measure(CharSequence line) {
        return line.length() * CHAR_WIDTH * getLineHeight();
    }

    public float getLineHeight() { return lineHeight * scaleY; }
    /**
     * A fixed ratio here; libGDX measures cap height from the capital glyphs.
     */
    public float getCapHeight() { return getLineHeight() * 0.7f; }
    public Color getColor() { return color; }
    public void setColor(Color c) { color.set(c); }
    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }

    public void setUseIntegerPositions(boolean integer) { }

    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
        return new GlyphLayout(this, str);
    }

    /**
     * targetWidth, halign and wrap are ignored here; libGDX wraps at targetWidth when wrap is set.
     */
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
        return new GlyphLayout(this, str);
    }

    @Override
    public void dispose() {
    }
}
