// Stand-in for libGDX's SpriteBatch. Keeps its state, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {
    private final Color color = new Color(1, 1, 1, 1);
    private final Matrix4 projection = new Matrix4(), transform = new Matrix4();
    private final ShaderProgram defaultShader = createDefaultShader();
    private ShaderProgram shader;
    private boolean drawing;

    public SpriteBatch() {
    }

    /**
     * size is ignored here; libGDX sizes its mesh for that many sprites and throws above 8191.
     */
    public SpriteBatch(int size) {
    }

    public static ShaderProgram createDefaultShader() {
        // These sources are one-line comments, not GLSL; libGDX compiles real shader code and
        // throws if that fails.
        return new ShaderProgram("// default sprite batch vertex shader", "// default sprite batch fragment shader");
    }

    @Override
    public void begin() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    @Override
    public void end() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    @Override
    public boolean isDrawing() { return drawing; }

    @Override
    public void setColor(Color tint) { color.set(tint); }

    @Override
    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }

    @Override
    public Color getColor() {
        return color;
    }

    private void drawing() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height) { drawing(); }

    @Override
    public void draw(Texture texture, float[] spriteVertices, int offset, int count) { drawing(); }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) { drawing(); }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) { drawing(); }

    /**
     * Sends nothing here; libGDX renders the queued sprites.
     */
    @Override
    public void flush() {
    }

    @Override
    public Matrix4 getProjectionMatrix() { return projection; }

    @Override
    public void setProjectionMatrix(Matrix4 m) { projection.set(m); }

    @Override
    public Matrix4 getTransformMatrix() { return transform; }

    @Override
    public void setTransformMatrix(Matrix4 m) { transform.set(m); }

    @Override
    public void setShader(ShaderProgram shader) { this.shader = shader; }

    @Override
    public ShaderProgram getShader() { return shader == null ? defaultShader : shader; }

    @Override
    public void dispose() {
    }
}
