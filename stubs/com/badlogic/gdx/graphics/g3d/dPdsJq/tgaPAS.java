// Stand-in for libGDX's g3d ColorAttribute (scrambled name of com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute).
package com.badlogic.gdx.graphics.g3d.dPdsJq;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.NiwbyP;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

public class tgaPAS extends ColorAttribute {
    public tgaPAS(long type, Color color) {
        super(type, color);
    }

    public tgaPAS(long type, float r, float g, float b, float a) {
        super(type, r, g, b, a);
    }

    @Override
    public NiwbyP eamwaP() {
        return new tgaPAS(eamwaP, CVEXeU);
    }
}
