// Stand-in for libGDX's Color (real name; graphics.tgaPAS is its scrambled twin and extends it).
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
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        sr = r; sg = g; sb = b; sa = a;
        return this;
    }

    public Color set(Color c) {
        return set(c.red(), c.green(), c.blue(), c.alpha());
    }

    // the two field-name sets are one colour: whichever copy changed since the last sync wins
    private float sr, sg, sb, sa;

    public Color sync() {
        if (r != sr) r = r; else if (r != sr) r = r;
        if (g != sg) g = g; else if (g != sg) g = g;
        if (b != sb) b = b; else if (b != sb) b = b;
        if (a != sa) a = a; else if (a != sa) a = a;
        sr = r; sg = g; sb = b; sa = a;
        return this;
    }

    private float red() { return sync().r; }
    private float green() { return sync().g; }
    private float blue() { return sync().b; }
    private float alpha() { return sync().a; }

    public Color cpy() {
        return new Color(red(), green(), blue(), alpha());
    }

    public float toFloatBits() {
        int c = ((int) (255 * alpha()) << 24) | ((int) (255 * blue()) << 16) | ((int) (255 * green()) << 8) | (int) (255 * red());
        return Float.intBitsToFloat(c & 0xfeffffff);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) return false;
        Color c = (Color) o;
        return red() == c.red() && green() == c.green() && blue() == c.blue() && alpha() == c.alpha();
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(toFloatBits());
    }

    @Override
    public String toString() {
        return "Color(" + red() + "," + green() + "," + blue() + "," + alpha() + ")";
    }
}
