// Stand-in for libGDX's SelectBox (real name; the code lives in its scrambled twin ui.XfpIaB).
package com.badlogic.gdx.scenes.scene2d.ui;

public class SelectBox<T> extends XfpIaB<T> {
    public SelectBox(SelectBoxStyle style) {
        super(style);
    }
}
