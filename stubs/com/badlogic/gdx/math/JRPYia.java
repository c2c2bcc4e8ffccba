// Stand-in for libGDX's Quaternion (scrambled name of com.badlogic.gdx.math.Quaternion).
package com.badlogic.gdx.math;

public class JRPYia extends Quaternion {
    public JRPYia() {
    }

    public JRPYia(float x, float y, float z, float w) {
        super(x, y, z, w);
    }

    public JRPYia(Vector3 axis, float degrees) {
        super(axis, degrees);
    }

    public JRPYia(Quaternion q) {
        super(q);
    }
}
