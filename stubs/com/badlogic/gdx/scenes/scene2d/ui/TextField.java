// Stand-in for libGDX's TextField (real name; the code lives in its scrambled twin ui.WOpaVj).
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextField extends WOpaVj {
    public TextField(String text, TextFieldStyle style) {
        super(text, style);
    }
}
