// Stand-in for libGDX's ScrollPane (real name; the code lives in its scrambled twin ui.wRbnlE).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.tgaPAS;

public class ScrollPane extends wRbnlE {
    public ScrollPane(tgaPAS widget) {
        super(widget);
    }

    public ScrollPane(tgaPAS widget, ScrollPaneStyle style) {
        super(widget, style);
    }
}
