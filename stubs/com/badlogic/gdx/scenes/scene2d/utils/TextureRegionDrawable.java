// Stand-in for libGDX's TextureRegionDrawable: a region drawn at the asked bounds (nothing is drawn).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TextureRegionDrawable extends BaseDrawable {
    private TextureRegion region;
    private Color tint;

    public TextureRegionDrawable() {
    }

    public TextureRegionDrawable(TextureRegion region) {
        setRegion(region);
    }

    public TextureRegionDrawable(TextureRegionDrawable drawable) {
        super(drawable);
        region = drawable.region;
        tint = drawable.tint;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
        if (region != null) {
            setMinWidth(region.getRegionWidth());
            setMinHeight(region.getRegionHeight());
        }
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        if (tint != null) batch.setColor(tint);
        if (region != null) batch.draw(region, x, y, width, height);
    }

    // a copy drawn with the tint
    public Drawable tint(Color tint) {
        // Returns a tinted copy of this class; libGDX's tint returns a SpriteDrawable over a
        // sprite of the region colored with the tint.
        TextureRegionDrawable copy = new TextureRegionDrawable(this);
        copy.tint = new Color(tint);
        return copy;
    }
}
