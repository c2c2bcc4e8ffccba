// Stand-in for libGDX's Label (real name; the code lives in its scrambled twin ui.LERwTt).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Label extends LERwTt {
    public Label(CharSequence text, NiwbyP style) {
        super(text, style);
    }
}
