// Stand-in for libGDX's Color (real name; graphics.tgaPAS is its scrambled twin and extends it).
package com.badlogic.gdx.graphics;

public class Color {
    public static final tgaPAS WHITE = new tgaPAS(1, 1, 1, 1);
    public static final tgaPAS BLACK = new tgaPAS(0, 0, 0, 1);
    public static final tgaPAS LIGHT_GRAY = new tgaPAS(0.75f, 0.75f, 0.75f, 1);
    public static final tgaPAS CLEAR = new tgaPAS(0, 0, 0, 0);
    public static final tgaPAS WLcnOh = WHITE;
    public static final tgaPAS XCgqlj = BLACK;
    public static final tgaPAS pyghZG = LIGHT_GRAY;

    public float r, g, b, a;
    public float RCTCkW, WiqAVF, FFpYbZ, DbbTjA;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color(Color c) {
        set(c);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = RCTCkW = r;
        this.g = WiqAVF = g;
        this.b = FFpYbZ = b;
        this.a = DbbTjA = a;
        sr = r; sg = g; sb = b; sa = a;
        return this;
    }

    public Color eamwaP(float r, float g, float b, float a) {
        return set(r, g, b, a);
    }

    public Color set(Color c) {
        return set(c.red(), c.green(), c.blue(), c.alpha());
    }

    public Color eamwaP(Color c) {
        return set(c);
    }

    // the two field-name sets are one colour: whichever copy changed since the last sync wins
    private float sr, sg, sb, sa;

    public Color sync() {
        if (r != sr) RCTCkW = r; else if (RCTCkW != sr) r = RCTCkW;
        if (g != sg) WiqAVF = g; else if (WiqAVF != sg) g = WiqAVF;
        if (b != sb) FFpYbZ = b; else if (FFpYbZ != sb) b = FFpYbZ;
        if (a != sa) DbbTjA = a; else if (DbbTjA != sa) a = DbbTjA;
        sr = r; sg = g; sb = b; sa = a;
        return this;
    }

    private float red() { return sync().r; }
    private float green() { return sync().g; }
    private float blue() { return sync().b; }
    private float alpha() { return sync().a; }

    public Color cpy() {
        return new tgaPAS(red(), green(), blue(), alpha());
    }

    public float toFloatBits() {
        int c = ((int) (255 * alpha()) << 24) | ((int) (255 * blue()) << 16) | ((int) (255 * green()) << 8) | (int) (255 * red());
        return Float.intBitsToFloat(c & 0xfeffffff);
    }

    public float XCgqlj() {
        return toFloatBits();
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
