// Stand-in for libGDX's CheckBox (real name; the code lives in its scrambled twin ui.PYTHYK).
package com.badlogic.gdx.scenes.scene2d.ui;

public class CheckBox extends PYTHYK {
    public CheckBox(String text, CheckBoxStyle style) {
        super(text, style);
    }
}
