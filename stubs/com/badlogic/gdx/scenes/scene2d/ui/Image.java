// Stand-in for libGDX's Image: shows a drawable at its bounds.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Widget {
    private Drawable drawable;

    public Image() {
    }

    public Image(TextureRegion region) {
        this(new TextureRegionDrawable(region));
    }

    public Image(Drawable drawable) {
        setDrawable(drawable);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setDrawable(Drawable drawable) {
        if (this.drawable == drawable) return;
        this.drawable = drawable;
        invalidateHierarchy();
    }

    public Drawable getDrawable() { return drawable; }

    @Override
    public float getPrefWidth() { return drawable == null ? 0 : drawable.getMinWidth(); }

    @Override
    public float getPrefHeight() { return drawable == null ? 0 : drawable.getMinHeight(); }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (drawable == null) return;
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        // Always stretched over the bounds; the engine's Image applies its scaling and alignment
        // and the actor's scale and rotation.
        drawable.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
