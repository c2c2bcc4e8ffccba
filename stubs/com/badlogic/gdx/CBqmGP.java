// Stand-in for libGDX's Gdx (scrambled name; it holds the static fields under both names, Gdx extends it).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.Mugngj;

public class CBqmGP {
    public static Application app, eamwaP;
    public static Graphics graphics, XCgqlj;
    public static Input input, cNPYAC;
    public static Files files, Hwhyyc;
    public static Net net, jhiTND;
    public static Mugngj gl, gl20, SVnzuR, oUjUBx;

    // the host sets every field under both names
    public static void set(Application a, Graphics g, Input i, Files f, Net n, Mugngj gl20gl) {
        app = eamwaP = a;
        graphics = XCgqlj = g;
        input = cNPYAC = i;
        files = Hwhyyc = f;
        net = jhiTND = n;
        gl = gl20 = SVnzuR = oUjUBx = gl20gl;
    }
}
