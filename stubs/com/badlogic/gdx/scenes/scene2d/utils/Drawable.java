// Stand-in for libGDX's Drawable (its members are called under scrambled names: eamwaP(batch, x, y, w, h) = draw,
// eamwaP()/eamwaP(f) = left width, XCgqlj()/XCgqlj(f) = right width, WLcnOh() top height, cNPYAC() bottom height,
// Hwhyyc() min width, jhiTND() min height).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    void draw(Batch batch, float x, float y, float width, float height);

    float getLeftWidth();

    void setLeftWidth(float leftWidth);

    float getRightWidth();

    void setRightWidth(float rightWidth);

    float getTopHeight();

    float getBottomHeight();

    float getMinWidth();

    float getMinHeight();
}
