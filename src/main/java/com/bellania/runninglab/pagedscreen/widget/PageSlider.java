/*
 * Horizontal slider with a square knob, driven directly by input events as an InputAdapter.
 * touchDown starts a drag only when it lands on the knob; each touchDragged then maps the touch x
 * to a progress between 0 and 1 and calls the listener; touchUp ends the drag. draw places the
 * knob from the same progress value, so drawing and hit testing agree.
 */
package com.bellania.runninglab.pagedscreen.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.bellania.runninglab.dialogs.Action;

public class PageSlider extends InputAdapter {

    /**
     * Set by a touchDown on the knob and cleared by any touchUp.
     */
    private boolean dragging;

    /**
     * Called after each progress change made by dragging; setProgress does not call it.
     */
    public Action listener;

    private TextureRegion trackTexture;
    private TextureRegion knobTexture;

    // 0 to 1
    private float progress;

    private float x,y , width, height;

    public PageSlider(TextureRegion trackTexture, TextureRegion knobTex, float x, float y, float width, float height) {
        this.trackTexture = trackTexture;
        this.knobTexture = knobTex;
        this.progress = 0.5f;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.dragging = false;
        // Returns false so other input processors still receive the release.
        return false;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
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

        // The knob is a height-sized square centred on x + width × progress: with x 100, width
        // 400, height 40 and progress 0.5 it spans 280 to 320.
        batch.draw(knobTexture,
                x + ( width * progress) - (height * 0.5f),
                y,
                height, height);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if(dragging) {
            // A touch left or right of the track is consumed but leaves progress unchanged, so
            // dragging keeps progress within 0 to 1.
            if(screenX < x) {
                return true;
            }

            if(screenX > x + width) {
                return true;
            }

            // With x 100 and width 400, a touch at screenX 400 gives (400 - 100) / 400 = 0.75.
            progress = (screenX - x ) / width;
            if(listener != null) {
                listener.perform();
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // start dragging only when the knob is touched; screen y is flipped
        if(screenX > x + (width * progress) - (height * 0.5f) && screenX < x + (width * progress) + (height * 0.5f)
                && (Gdx.graphics.getHeight() - screenY) > y && (Gdx.graphics.getHeight() - screenY) < y + height){

            dragging = true;
            return true;
        }

        return false;
    }
}
