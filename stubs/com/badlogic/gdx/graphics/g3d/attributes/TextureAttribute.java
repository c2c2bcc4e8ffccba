// Stand-in for libGDX's g3d TextureAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class TextureAttribute extends Attribute {
    public static final long Diffuse = register("diffuseTexture");
    /** another texture slot (which one is not evident from the callers) */
    public static final long Specular = register("specularTexture");

    private TextureRegion region;

    public TextureAttribute(long type, TextureRegion region) {
        // Any type is accepted here; libGDX throws for a type that is not a texture type.
        super(type);
        this.region = region;
    }

    public static TextureAttribute createDiffuse(TextureRegion region) {
        return new TextureAttribute(Diffuse, region);
    }

    public void set(TextureRegion region) {
        this.region = region;
    }

    @Override
    public Attribute copy() {
        return new TextureAttribute(type, region);
    }
}
