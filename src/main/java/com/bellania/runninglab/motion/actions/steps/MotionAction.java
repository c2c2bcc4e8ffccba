package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * One step of a motion applied to a body each frame; subclasses own the finished flag.
 */
public abstract class MotionAction {

    protected boolean finished;

    public MotionAction() {
    }

    /**
     * Clears only the finished flag; subclasses with start state also rearm their init.
     */
    public void reset() {
        finished = false;
    }

    /**
     *  Update position for each step of the animation
     */
    public abstract void update(float deltaTime, Body body);

    // Sets whether the motion runs forward
    public abstract void setDirection(boolean forward);

    // Checks if motion is finished
    public abstract boolean isFinished();
}
