// Stand-in for libGDX's Container (real name; the code lives in its scrambled twin ui.OlKYrC).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.tgaPAS;

public class Container<T extends tgaPAS> extends OlKYrC<T> {
    public Container() {
    }

    public Container(T actor) {
        super(actor);
    }
}
