/*
 * Draws a vertical track whose knob height follows device tilt. Each draw reads the tilt through
 * TiltHelper with the stored offset, keeps only the y part bounded to ±40, and starts a 0.06 s
 * tween moving a FloatValue toward it. The knob is then placed from that tweened value rather than
 * the raw tilt, which smooths its motion.
 */
package com.bellania.runninglab.pagedscreen.widget;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import com.bellania.runninglab.dialogs.TiltHelper;
import com.bellania.runninglab.tween.accessors.FloatValue;

public class BouncingCursor {

    private float offset = 0;

    private Tween tween = null;
    private Vector2 position = new Vector2();

    /**
     * Animated value the knob position reads; every draw retargets it at the latest clamped tilt.
     */
    private FloatValue motion = new FloatValue(offset);
    private TextureRegion knobTexture;
    private TextureRegion trackTexture;

    private float x, y, width, height;

    public BouncingCursor(TextureRegion trackTexture, TextureRegion knob, float x, float y, float width, float height) {
        this.knobTexture = knob;
        this.trackTexture = trackTexture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void draw(SpriteBatch batch, float sensitivity, TweenManager tweenManager,float delta) {
        position = TiltHelper.computeTilt(position, sensitivity, offset, true);
        position.x = 0;
        // Vector2.clamp limits the vector's length, and since x has just been zeroed this bounds y
        // to between -40 and 40.
        position.clamp(0, 40);

        // replace the running tween with one heading to the new tilt
        if(tween != null) {
            tweenManager.killTarget(tween);
        }
        tween = Tween.to(motion, 1, 0.06f)
                .target(position.y)
                .ease(TweenEquations.easeOutCubic)
                .start(tweenManager);
        batch.draw(trackTexture,
                x,
                y,
                width,
                height);

        // Maps motion -40..40 onto the track: with height 200 and width 20, motion -40 gives y -
        // 10, 0 gives y + 90 and 40 gives y + 190, so the knob's centre runs bottom to top.
        batch.draw(knobTexture,
                x,
                (y - (width * 0.5f)) + (height * (motion.value + 40) / 40 / 2),
                width,
                width);
    }
}
