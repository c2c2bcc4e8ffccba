// Stand-in for libGDX's BaseDrawable: a drawable's measures.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public class BaseDrawable implements Drawable {
    private float leftWidth, rightWidth, topHeight, bottomHeight, minWidth, minHeight;

    public BaseDrawable() {
    }

    public BaseDrawable(Drawable drawable) {
        leftWidth = drawable.getLeftWidth();
        rightWidth = drawable.getRightWidth();
        topHeight = drawable.getTopHeight();
        bottomHeight = drawable.getBottomHeight();
        minWidth = drawable.getMinWidth();
        minHeight = drawable.getMinHeight();
    }

    public void draw(Batch batch, float x, float y, float width, float height) {
    }

    public float getLeftWidth() { return leftWidth; }
    public void setLeftWidth(float leftWidth) { this.leftWidth = leftWidth; }
    public float getRightWidth() { return rightWidth; }
    public void setRightWidth(float rightWidth) { this.rightWidth = rightWidth; }
    /**
     * libGDX's BaseDrawable also has setTopHeight and setBottomHeight; here those heights change
     * only through the copy constructor.
     */
    public float getTopHeight() { return topHeight; }
    public float getBottomHeight() { return bottomHeight; }
    public float getMinWidth() { return minWidth; }
    public void setMinWidth(float minWidth) { this.minWidth = minWidth; }
    public float getMinHeight() { return minHeight; }
    public void setMinHeight(float minHeight) { this.minHeight = minHeight; }
}
