// Stand-in for libGDX's Button (real name; the code lives in its scrambled twin ui.NiwbyP).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Button extends NiwbyP {
    public Button() {
    }

    public Button(ButtonStyle style) {
        super(style);
    }
}
