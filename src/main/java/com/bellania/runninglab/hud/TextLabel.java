package com.bellania.runninglab.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class TextLabel {
    private boolean visible;
    private String text;
    protected BitmapFont font;
    private int duration;

    public Vector2 position;

    public TextLabel(String text, int duration, BitmapFont font) {
        this.duration = duration;
        this.text = text;
        this.font = font;

        position = new Vector2();
    }

    public boolean isVisible() {
        return visible;
    }

    public int getDuration() {
        return duration;
    }

    public float measureWidth(BitmapFont font) {
        GlyphLayout layout = new GlyphLayout(font, text);

        return layout.width;
    }

    public void centerHorizontally(float containerWidth) {
        float width = measureWidth(font);

        // Centres by putting the label's midpoint on the container's midpoint, e.g. container 800
        // and text 200 gives x = 400 - 100 = 300.
        position.x = containerWidth * 0.5f - width * 0.5f;
    }

    /**
     * The text is wrapped and centred in a band from 5% to 95% of the value given by
     * Gdx.graphics.getWidth(); only position.y is used here, so centerHorizontally has no effect on
     * drawing.
     */
    public void draw(SpriteBatch spriteBatch, float time) {
        font.draw(spriteBatch, text, Gdx.graphics.getWidth() * 0.05f, position.y, Gdx.graphics.getWidth() * 0.90f, Align.center, true);
    }

}
