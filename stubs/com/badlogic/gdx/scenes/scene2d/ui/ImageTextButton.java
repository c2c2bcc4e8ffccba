// Stand-in for libGDX's ImageTextButton (real name; the code lives in its scrambled twin ui.JRPYia).
package com.badlogic.gdx.scenes.scene2d.ui;

public class ImageTextButton extends JRPYia {
    public ImageTextButton(String text, ImageTextButtonStyle style) {
        super(text, style);
    }
}
