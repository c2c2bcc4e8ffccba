// Stand-in for libGDX's TextButton (real name; the code lives in its scrambled twin ui.LVmAlQ).
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextButton extends LVmAlQ {
    public TextButton(String text, TextButtonStyle style) {
        super(text, style);
    }
}
