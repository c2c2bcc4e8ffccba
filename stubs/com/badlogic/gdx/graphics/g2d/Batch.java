// Stand-in for libGDX's Batch. Draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public interface Batch extends Disposable {
    void begin();

    void end();

    boolean isDrawing();

    void setColor(Color tint);

    void setColor(float r, float g, float b, float a);

    Color getColor();

    void draw(Texture texture, float x, float y, float width, float height);

    void draw(Texture texture, float[] spriteVertices, int offset, int count);

    void draw(TextureRegion region, float x, float y, float width, float height);

    void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
              float scaleX, float scaleY, float rotation);

    void flush();

    Matrix4 getProjectionMatrix();

    void setProjectionMatrix(Matrix4 projection);

    Matrix4 getTransformMatrix();

    void setTransformMatrix(Matrix4 transform);

    void setShader(ShaderProgram shader);

    ShaderProgram getShader();
}
