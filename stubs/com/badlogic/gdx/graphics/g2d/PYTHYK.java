// Stand-in for libGDX's GlyphLayout (scrambled name; it holds the code, GlyphLayout extends it). Measures text plainly.
package com.badlogic.gdx.graphics.g2d;

public class PYTHYK {
    public float width, height;
    public float XCgqlj, WLcnOh; // width and height under their scrambled names

    public PYTHYK() {
    }

    public PYTHYK(tgaPAS font, CharSequence str) {
        setText(font, str);
    }

    public void setText(tgaPAS font, CharSequence str) {
        float w = 0;
        int lines = 0;
        for (String line : String.valueOf(str).split("\n", -1)) {
            w = Math.max(w, font.measure(line));
            lines++;
        }
        width = XCgqlj = w;
        height = WLcnOh = str.length() == 0 ? 0 : font.getCapHeight() + (lines - 1) * font.getLineHeight();
    }
}
