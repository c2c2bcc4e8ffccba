// Stand-in for libGDX's ImageButton (real name; the code lives in its scrambled twin ui.HqDYys).
package com.badlogic.gdx.scenes.scene2d.ui;

public class ImageButton extends HqDYys {
    public ImageButton(ImageButtonStyle style) {
        super(style);
    }
}
