// Stand-in for libGDX's Color (scrambled name of com.badlogic.gdx.graphics.Color).
package com.badlogic.gdx.graphics;

public class tgaPAS extends Color {
    public tgaPAS() {
    }

    public tgaPAS(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public tgaPAS(Color c) {
        super(c);
    }
}
