// Stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    Texture texture;
    float u, v, u2, v2;
    int regionX, regionY, regionWidth, regionHeight;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        setRegion(texture, x, y, width, height);
    }

    public TextureRegion(TextureRegion region) {
        setRegion(region);
    }

    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        setRegion(region.texture, region.regionX + x, region.regionY + y, width, height);
    }

    void setRegion(TextureRegion region) {
        texture = region.texture;
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
        regionX = region.regionX;
        regionY = region.regionY;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }

    void setRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
        // A null or zero-sized texture counts as 1 wide here, so u and v hold pixels; libGDX would
        // throw on null.
        float tw = texture == null || texture.getWidth() == 0 ? 1 : texture.getWidth();
        float th = texture == null || texture.getHeight() == 0 ? 1 : texture.getHeight();
        u = x / tw;
        v = y / th;
        u2 = (x + width) / tw;
        v2 = (y + height) / th;
    }

    public Texture getTexture() { return texture; }
    public float getU() { return u; }
    public float getV() { return v; }
    public float getU2() { return u2; }
    public float getV2() { return v2; }
    public int getRegionWidth() { return regionWidth; }
    public int getRegionHeight() { return regionHeight; }

    public TextureRegion[][] split(int tileWidth, int tileHeight) {
        // A non-positive tile size gives an empty array here; libGDX divides by it directly, so
        // zero throws.
        int rows = tileHeight <= 0 ? 0 : regionHeight / tileHeight;
        int cols = tileWidth <= 0 ? 0 : regionWidth / tileWidth;
        TextureRegion[][] tiles = new TextureRegion[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                tiles[r][c] = new TextureRegion(texture, regionX + c * tileWidth, regionY + r * tileHeight, tileWidth, tileHeight);
        return tiles;
    }
}
