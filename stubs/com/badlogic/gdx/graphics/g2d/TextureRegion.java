// Stand-in for libGDX's TextureRegion (real name; the code lives in its scrambled twin g2d.IFBCMh).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends IFBCMh {
    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        super(texture);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }

    public TextureRegion(IFBCMh region) {
        super(region);
    }

    public TextureRegion(IFBCMh region, int x, int y, int width, int height) {
        super(region, x, y, width, height);
    }
}
