// Stand-in for libGDX's Vector2 (scrambled name of com.badlogic.gdx.math.Vector2).
package com.badlogic.gdx.math;

public class txIBZd extends Vector2 {
    public txIBZd() {
    }

    public txIBZd(float x, float y) {
        super(x, y);
    }

    public txIBZd(Vector2 v) {
        super(v);
    }
}
