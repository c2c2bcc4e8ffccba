// Stand-in for libGDX's Sprite: keeps position, size, scale and colour; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
    private float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
    private final Color color = new Color(1, 1, 1, 1);

    public Sprite(TextureRegion region) {
        super(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
        originX = width / 2;
        originY = height / 2;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setColor(Color tint) { color.set(tint); }
    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }
    public Color getColor() { return color; }

    public void setAlpha(float a) {
        color.set(color.r, color.g, color.b, a);
    }

    /**
     * The sprite's colour is not passed to the batch here; libGDX draws its vertex array, which
     * carries the colour.
     */
    public void draw(Batch batch) {
        batch.draw(this, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
