// Stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color LIGHT_GRAY = new Color(0.75f, 0.75f, 0.75f, 1);
    public static final Color CLEAR = new Color(0, 0, 0, 0);

    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color(Color c) {
        set(c);
    }

    public Color set(float r, float g, float b, float a) {
        // Channels are not clamped here; libGDX's set clamps each one to 0..1.
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public Color set(Color c) {
        return set(c.r, c.g, c.b, c.a);
    }

    public Color cpy() {
        return new Color(r, g, b, a);
    }

    public float toFloatBits() {
        int c = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(c & 0xfeffffff);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) return false;
        Color c = (Color) o;
        // libGDX compares the packed 8-bit values instead of the raw floats.
        return r == c.r && g == c.g && b == c.b && a == c.a;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(toFloatBits());
    }

    @Override
    public String toString() {
        return "Color(" + r + "," + g + "," + b + "," + a + ")";
    }
}
