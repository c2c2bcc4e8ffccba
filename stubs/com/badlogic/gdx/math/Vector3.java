// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
    public static final Vector3 X = new Vector3(1, 0, 0);
    public static final Vector3 Y = new Vector3(0, 1, 0);
    public static final Vector3 Z = new Vector3(0, 0, 1);
    public static final Vector3 Zero = new Vector3(0, 0, 0);

    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3(Vector3 v) {
        set(v);
    }

    public Vector3 cpy() { return new Vector3(x, y, z); }
    public Vector3 set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; return this; }
    public Vector3 set(Vector3 v) { return set(v.x, v.y, v.z); }
    public Vector3 setZero() { return set(0, 0, 0); }
    public Vector3 add(float x, float y, float z) { return set(this.x + x, this.y + y, this.z + z); }
    public Vector3 add(Vector3 v) { return add(v.x, v.y, v.z); }
    public Vector3 sub(float x, float y, float z) { return set(this.x - x, this.y - y, this.z - z); }
    public Vector3 sub(Vector3 v) { return sub(v.x, v.y, v.z); }
    public Vector3 scl(float s) { return set(x * s, y * s, z * s); }
    public Vector3 scl(float sx, float sy, float sz) { return set(x * sx, y * sy, z * sz); }
    public float len() { return (float) Math.sqrt(len2()); }
    public float len2() { return x * x + y * y + z * z; }
    public float dst(Vector3 v) { return v.cpy().sub(this).len(); }
    public float dot(Vector3 v) { return x * v.x + y * v.y + z * v.z; }
    public boolean isZero() { return x == 0 && y == 0 && z == 0; }

    public Vector3 nor() {
        float l = len();
        return l == 0 ? this : set(x / l, y / l, z / l);
    }

    public Vector3 crs(float vx, float vy, float vz) {
        return set(y * vz - z * vy, z * vx - x * vz, x * vy - y * vx);
    }

    public Vector3 crs(Vector3 v) { return crs(v.x, v.y, v.z); }

    // multiplies by the matrix as a point (w = 1)
    public Vector3 mul(Matrix4 m) {
        float[] l = m.val;
        return set(x * l[0] + y * l[4] + z * l[8] + l[12],
                x * l[1] + y * l[5] + z * l[9] + l[13],
                x * l[2] + y * l[6] + z * l[10] + l[14]);
    }

    // multiplies by the matrix and divides by w
    public Vector3 prj(Matrix4 m) {
        float[] l = m.val;
        float w = 1f / (x * l[3] + y * l[7] + z * l[11] + l[15]);
        return set((x * l[0] + y * l[4] + z * l[8] + l[12]) * w,
                (x * l[1] + y * l[5] + z * l[9] + l[13]) * w,
                (x * l[2] + y * l[6] + z * l[10] + l[14]) * w);
    }

    public Vector3 rotate(Vector3 axis, float degrees) {
        return mul(new Matrix4().setToRotation(axis, degrees));
    }

    /**
     * As in Vector2 here, == makes 0 and -0 equal and NaN unequal to itself, while libGDX compares
     * float bit patterns and so gives the reverse.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Vector3 && ((Vector3) o).x == x && ((Vector3) o).y == y && ((Vector3) o).z == z;
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y)) * 31 + Float.floatToIntBits(z);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
