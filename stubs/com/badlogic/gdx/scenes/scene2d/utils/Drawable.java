// Stand-in for libGDX's Drawable.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    void draw(Batch batch, float x, float y, float width, float height);

    float getLeftWidth();

    void setLeftWidth(float leftWidth);

    float getRightWidth();

    void setRightWidth(float rightWidth);

    /**
     * libGDX also declares setTopHeight and setBottomHeight.
     */
    float getTopHeight();

    float getBottomHeight();

    float getMinWidth();

    float getMinHeight();
}
