// Stand-in for libGDX's SpriteDrawable: a sprite drawn at the asked bounds (nothing is drawn).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class SpriteDrawable extends BaseDrawable {
    private Sprite sprite;

    public SpriteDrawable() {
    }

    public SpriteDrawable(Sprite sprite) {
        setSprite(sprite);
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
        setMinWidth(sprite.getWidth());
        setMinHeight(sprite.getHeight());
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // libGDX draws the sprite itself, mixing its color with the batch's.
        if (sprite != null) batch.draw(sprite, x, y, width, height);
    }
}
