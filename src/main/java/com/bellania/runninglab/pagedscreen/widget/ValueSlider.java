package com.bellania.runninglab.pagedscreen.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A slider whose value grows exponentially with the knob position.
 */
public class ValueSlider extends InputAdapter {

    private boolean dragging;

    private TextureRegion trackTexture;
    private TextureRegion knobTexture;

    private float position;

    private float x,y , width, height;

    public ValueSlider(TextureRegion trackTexture, TextureRegion knobTex, float x, float y, float width, float height) {
        this.trackTexture = trackTexture;
        this.knobTexture = knobTex;
        // This is the knob position in 0 to 1, not the displayed value; getValue maps it
        // exponentially, so the middle of the track gives about 1.
        this.position = 0.5f;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.dragging = false;
        return false;
    }

    public float getValue() {
        // Maps position p to e^(4.6p) / 10; p = 0 gives 0.1, p = 1 gives about 9.9.
        return ((float)Math.exp(position * 4.6) / 10);
    }

    public void setValue(float value) {
        // Inverse of getValue; input must be positive, since log of zero or less is not finite.
        position = (float)Math.log(value * 10) / 4.6f;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void draw(float delta, SpriteBatch batch) {
        batch.draw(trackTexture,
                x,
                y,
                width, height);

        batch.draw(knobTexture,
                x + ( width * position) - (height * 0.5f),
                y,
                height, height);

    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if(dragging) {
            if(screenX < x) {
                return true;
            }

            if(screenX > x + width) {
                return true;
            }

            // Dragging writes the 0 to 1 position directly; outside the track it is left
            // unchanged.
            position = (screenX - x ) / width;
            return true;
        }

        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // start dragging only when the knob is touched; screen y is flipped
        if(screenX > x + (width * position) - (height * 0.5f) && screenX < x + (width * position) + (height * 0.5f)
        && (Gdx.graphics.getHeight() - screenY) > y && (Gdx.graphics.getHeight() - screenY) < y + height){

            dragging = true;
            return true;
        }

        return false;
    }
}
