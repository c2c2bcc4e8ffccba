// Stand-in for libGDX's Stage (scrambled name of com.badlogic.gdx.scenes.scene2d.Stage).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class HqDYys extends Stage {
    public HqDYys(Viewport viewport) {
        super(viewport);
    }

    public HqDYys(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}
