// Stand-in for libGDX's Image (scrambled name of com.badlogic.gdx.scenes.scene2d.ui.Image): shows a drawable at its bounds.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CBqmGP extends Widget {
    private Drawable drawable;

    public CBqmGP() {
    }

    public CBqmGP(IFBCMh region) {
        this(new com.badlogic.gdx.scenes.scene2d.PVHgYF.IFBCMh(region));
    }

    public CBqmGP(Drawable drawable) {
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
    public float getPrefWidth() { return drawable == null ? 0 : drawable.Hwhyyc(); }

    @Override
    public float getPrefHeight() { return drawable == null ? 0 : drawable.jhiTND(); }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (drawable == null) return;
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        drawable.eamwaP(batch, getX(), getY(), getWidth(), getHeight());
    }

    // scrambled name
    public Drawable YpLVxf() { return getDrawable(); }
}
