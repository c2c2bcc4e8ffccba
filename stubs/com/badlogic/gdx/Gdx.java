// Stand-in for libGDX's Gdx.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Net net;
    public static GL20 gl, gl20;

    // the host sets every field
    public static void set(Application a, Graphics g, Input i, Files f, Net n, GL20 gl20gl) {
        app = a;
        graphics = g;
        input = i;
        files = f;
        net = n;
        gl = gl20 = gl20gl;
    }
}
