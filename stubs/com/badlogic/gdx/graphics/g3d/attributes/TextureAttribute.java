// Stand-in for libGDX's g3d TextureAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.NiwbyP;

public class TextureAttribute extends NiwbyP {
    public static final long Diffuse = XCgqlj("diffuseTexture");
    public static final long XCgqlj = Diffuse;
    /** another texture slot (which one is not evident from the callers) */
    public static final long oUjUBx = XCgqlj("specularTexture");

    private TextureRegion region;

    public TextureAttribute(long type, TextureRegion region) {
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
    public NiwbyP eamwaP() {
        return new TextureAttribute(eamwaP, region);
    }
}
