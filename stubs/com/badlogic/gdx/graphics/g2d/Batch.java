// Stand-in for libGDX's Batch (real name; g2d.NiwbyP, its scrambled twin, extends it). Draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.qzDtmh;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public interface Batch extends Disposable {
    void begin();

    void end();

    boolean isDrawing();

    void setColor(Color tint);

    void setColor(float r, float g, float b, float a);

    com.badlogic.gdx.graphics.tgaPAS getColor();

    void draw(Texture texture, float x, float y, float width, float height);

    void draw(Texture texture, float[] spriteVertices, int offset, int count);

    void draw(IFBCMh region, float x, float y, float width, float height);

    void draw(IFBCMh region, float x, float y, float originX, float originY, float width, float height,
              float scaleX, float scaleY, float rotation);

    void flush();

    Matrix4 getProjectionMatrix();

    void setProjectionMatrix(Matrix4 projection);

    Matrix4 getTransformMatrix();

    void setTransformMatrix(Matrix4 transform);

    void setShader(qzDtmh shader);

    qzDtmh getShader();

    // scrambled names
    default void eamwaP() { begin(); }
    default void XCgqlj() { end(); }
    default void Hwhyyc() { dispose(); }
    default void jhiTND() { flush(); }
    default void eamwaP(Matrix4 projection) { setProjectionMatrix(projection); }
    default void eamwaP(IFBCMh region, float x, float y, float width, float height) { draw(region, x, y, width, height); }
    default void eamwaP(Color tint) { setColor(tint); }
    default void eamwaP(float r, float g, float b, float a) { setColor(r, g, b, a); }
    default com.badlogic.gdx.graphics.tgaPAS WLcnOh() { return getColor(); }
    default void eamwaP(qzDtmh shader) { setShader(shader); }
    default qzDtmh DvCUWW() { return getShader(); }
}
