// Stand-in for libGDX's g3d ColorAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
    public static final long Diffuse = register("diffuseColor");
    public static final long AmbientLight = register("ambientLightColor");
    public static final long Fog = register("fog");

    public final Color color = new Color();

    public ColorAttribute(long type, Color color) {
        // Any type is accepted here; libGDX throws for a type that is not a colour type.
        super(type);
        if (color != null) this.color.set(color);
    }

    public ColorAttribute(long type, float r, float g, float b, float a) {
        super(type);
        color.set(r, g, b, a);
    }

    public static ColorAttribute createDiffuse(Color color) {
        return new ColorAttribute(Diffuse, color);
    }

    @Override
    public Attribute copy() {
        return new ColorAttribute(type, color);
    }
}
