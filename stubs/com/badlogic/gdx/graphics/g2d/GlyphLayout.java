// Stand-in for libGDX's GlyphLayout. Measures text plainly.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    public float width, height;

    public GlyphLayout() {
    }

    public GlyphLayout(BitmapFont font, CharSequence str) {
        setText(font, str);
    }

    public void setText(BitmapFont font, CharSequence str) {
        float w = 0;
        int lines = 0;
        for (String line : String.valueOf(str).split("\n", -1)) {
            w = Math.max(w, font.measure(line));
            lines++;
        }
        width = w;
        height = str.length() == 0 ? 0 : font.getCapHeight() + (lines - 1) * font.getLineHeight();
    }
}
