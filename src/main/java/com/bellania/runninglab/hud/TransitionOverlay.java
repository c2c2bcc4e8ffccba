/*
 * Draws a transition frame: a back image, a texture arc swept by progress, and a front image on
 * top, all stretched over the same box. startTransition resets progress to 0 and starts a linear
 * tween toward -360 over the given duration, so the arc can grow clockwise from the bottom centre
 * to a full circle as draw reads progress on each call. startTransition raises active and
 * deactivate lowers it.
 */
package com.bellania.runninglab.hud;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.bellania.runninglab.tween.accessors.FloatValue;

public class TransitionOverlay {
    private TextureRegion backRegion;
    private TextureRegion frontRegion;
    private TextureRegion arcRegion;

    private ArcRenderer arc;

    public boolean active;
    public float duration;

    /**
     * Arc angle in degrees, from 0 toward -360; -90 fills the bottom-left quarter.
     */
    public FloatValue progress;

    private Tween currentTween;

    public TransitionOverlay(TextureRegion frontRegion, TextureRegion backRegion, TextureRegion arcRegion) {
        this.backRegion = backRegion;
        this.frontRegion = frontRegion;
        this.arcRegion = arcRegion;

        progress = new FloatValue(0);

        arc = new ArcRenderer(this.arcRegion);
    }

    public void deactivate() {
        active = false;
    }

    /**
     * kill leaves removal to the tween manager, while finishTween frees the tween back to its
     * pool; neither clears currentTween.
     */
    public void stopTween() {
        if (currentTween != null) {
            currentTween.kill();
        }
    }

    public void finishTween() {
        if (currentTween != null) {
            currentTween.free();
        }
    }

    public void draw(float time, Batch spriteBatch, float x, float y, float width, float height) {
        spriteBatch.draw(backRegion, x, y, width, height);

        // setAngle makes the arc rebuild only when progress has changed since the last call.
        arc.setAngle(progress.value);
        arc.draw(spriteBatch, x, y, width, height);

        spriteBatch.draw(frontRegion, x, y, width, height);
    }

    public void startTransition(TweenManager tweenManager, float duration) {
        if (currentTween != null) {
            // An unfinished earlier tween is first stepped forward by the new duration and passed
            // to killTarget, then the reference is dropped; a finished one is simply replaced.
            if(!currentTween.isFinished()) {
                // Tween still in progress!
                currentTween.update(duration);
                tweenManager.killTarget(currentTween);
                currentTween = null;
            }
        }
        progress.value = 0;
        this.duration = duration;

        // Tween type 1 of the FloatValue accessor, eased linearly with easeNone, from the reset 0
        // to -360.
        currentTween = Tween.to(progress, 1, duration)
                .target(-360)
                .ease(TweenEquations.easeNone)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                    }
                })
                .start(tweenManager);

        active = true;
    }
}
