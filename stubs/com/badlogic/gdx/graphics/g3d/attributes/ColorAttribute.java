// Stand-in for libGDX's g3d ColorAttribute (real name; g3d.dPdsJq.tgaPAS is its scrambled twin and extends it).
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.NiwbyP;

public class ColorAttribute extends NiwbyP {
    public static final long Diffuse = XCgqlj("diffuseColor");
    /** AmbientLight */
    public static final long SVnzuR = XCgqlj("ambientLightColor");
    /** Fog */
    public static final long oUjUBx = XCgqlj("fog");

    /** color */
    public final Color CVEXeU = new Color();

    public ColorAttribute(long type, Color color) {
        super(type);
        if (color != null) CVEXeU.set(color);
    }

    public ColorAttribute(long type, float r, float g, float b, float a) {
        super(type);
        CVEXeU.set(r, g, b, a);
    }

    /** createDiffuse */
    public static ColorAttribute eamwaP(Color color) {
        return new ColorAttribute(Diffuse, color);
    }

    @Override
    public NiwbyP eamwaP() {
        return new ColorAttribute(eamwaP, CVEXeU);
    }
}
