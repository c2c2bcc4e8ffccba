// Stand-in for libGDX's TextureRegionDrawable (scrambled name): a region drawn at the asked bounds (nothing is drawn).
package com.badlogic.gdx.scenes.scene2d.PVHgYF;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class IFBCMh extends BaseDrawable {
    private com.badlogic.gdx.graphics.g2d.IFBCMh region;
    private Color tint;

    public IFBCMh() {
    }

    public IFBCMh(com.badlogic.gdx.graphics.g2d.IFBCMh region) {
        setRegion(region);
    }

    public IFBCMh(IFBCMh drawable) {
        super(drawable);
        region = drawable.region;
        tint = drawable.tint;
    }

    public void setRegion(com.badlogic.gdx.graphics.g2d.IFBCMh region) {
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
        IFBCMh copy = new IFBCMh(this);
        copy.tint = new com.badlogic.gdx.graphics.tgaPAS(tint);
        return copy;
    }

    // scrambled name
    public Drawable eamwaP(Color tint) { return tint(tint); }
}
