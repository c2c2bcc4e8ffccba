// Stand-in for libGDX's Vector2.
package com.badlogic.gdx.math;

public class Vector2 {
    public static final Vector2 Zero = new Vector2(0, 0);
    public static final Vector2 X = new Vector2(1, 0);
    public static final Vector2 Y = new Vector2(0, 1);

    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    public Vector2 cpy() { return new Vector2(x, y); }
    public Vector2 set(float x, float y) { this.x = x; this.y = y; return this; }
    public Vector2 set(Vector2 v) { return set(v.x, v.y); }
    public Vector2 add(float x, float y) { return set(this.x + x, this.y + y); }
    public Vector2 add(Vector2 v) { return add(v.x, v.y); }
    public Vector2 sub(float x, float y) { return set(this.x - x, this.y - y); }
    public Vector2 sub(Vector2 v) { return sub(v.x, v.y); }
    public Vector2 scl(float s) { return set(x * s, y * s); }
    public Vector2 scl(float sx, float sy) { return set(x * sx, y * sy); }
    public float len() { return (float) Math.sqrt(x * x + y * y); }
    public float len2() { return x * x + y * y; }
    public float dst(Vector2 v) { return (float) Math.hypot(v.x - x, v.y - y); }
    public float dst(float x, float y) { return (float) Math.hypot(x - this.x, y - this.y); }
    public float dot(Vector2 v) { return x * v.x + y * v.y; }
    public boolean isZero() { return x == 0 && y == 0; }
    public float angle() { float a = (float) Math.toDegrees(Math.atan2(y, x)); return a < 0 ? a + 360 : a; }

    public Vector2 nor() {
        float l = len();
        return l == 0 ? this : set(x / l, y / l);
    }

    public Vector2 clamp(float min, float max) {
        float l2 = len2();
        if (l2 == 0) return this;
        if (l2 > max * max) return scl((float) Math.sqrt(max * max / l2));
        if (l2 < min * min) return scl((float) Math.sqrt(min * min / l2));
        return this;
    }

    public Vector2 rotate(float degrees) {
        float c = MathUtils.cosDeg(degrees), s = MathUtils.sinDeg(degrees);
        return set(x * c - y * s, x * s + y * c);
    }

    /**
     * Compares with ==, so 0 and -0 count as equal and a NaN component never equals itself; libGDX
     * compares the float bit patterns, where both cases come out the other way.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Vector2 && ((Vector2) o).x == x && ((Vector2) o).y == y;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
