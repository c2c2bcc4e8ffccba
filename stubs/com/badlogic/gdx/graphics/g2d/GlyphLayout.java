// Stand-in for libGDX's GlyphLayout (real name; the code lives in its scrambled twin g2d.PYTHYK).
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout extends PYTHYK {
    public GlyphLayout() {
    }

    public GlyphLayout(tgaPAS font, CharSequence str) {
        super(font, str);
    }
}
