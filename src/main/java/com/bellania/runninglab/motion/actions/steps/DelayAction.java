/*
 * Counts update time until a duration given in milliseconds has passed, then reports finished; the
 * body is never touched, and reset makes it count again.
 */
package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Pausing action for motion
 */
public class DelayAction extends MotionAction {

    private float elapsed;
    private float duration;
    private boolean firstFrame;

    public DelayAction(float duration) {
        //Convert duration from milliseconds to seconds.
        this.duration = duration / 1000;
        firstFrame = true;
    }

    @Override
    public void reset() {
        finished = false;
        firstFrame = true;
    }
    @Override
    public void update(float deltaTime, Body body) {
        // Zeroing here times the delay from the first update after construction or reset, not from
        // when either was called.
        if (firstFrame) {
            elapsed = 0;
            firstFrame = false;
        }
        elapsed += deltaTime;
        if (elapsed >= duration) {
            finished = true;
        }
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    //Direction has no effect on a delay
    public void setDirection(boolean forward) { }

}
