// Stand-in for libGDX's Vector3 (scrambled name of com.badlogic.gdx.math.Vector3).
package com.badlogic.gdx.math;

public class wRbnlE extends Vector3 {
    public wRbnlE() {
    }

    public wRbnlE(float x, float y, float z) {
        super(x, y, z);
    }

    public wRbnlE(Vector3 v) {
        super(v);
    }
}
