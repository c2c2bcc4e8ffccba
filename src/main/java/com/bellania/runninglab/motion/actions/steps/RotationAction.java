package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Rotating action for motion
 */
public class RotationAction extends MotionAction {

    private boolean forward;
    private boolean oscillating;
    private boolean clockwise;
    private boolean needsInit;
    private float angularSpeed;
    private float totalAngle;
    private float startAngle;

    /**
     * Duration is in milliseconds and overrides the given angularSpeed; e.g. 90 degrees over 500
     * ms gives about 3.14 rad/s.
     */
    public RotationAction(float totalAngle, float angularSpeed, float duration, boolean clockwise, boolean oscillating) {
        this(totalAngle, angularSpeed, clockwise, oscillating);
        //Angular speed in radians per second to cover the whole angle in the given milliseconds
        this.angularSpeed = (Math.abs(totalAngle) * MathUtils.degreesToRadians) / (duration / 1000);
    }

    public RotationAction(float totalAngle, float angularSpeed, boolean clockwise, boolean oscillating) {
        this.totalAngle = totalAngle;
        this.angularSpeed = angularSpeed;
        this.clockwise = clockwise;
        this.oscillating = oscillating;
        this.finished = false;
        // Starts in the forward rotation.
        this.forward = true;
        this.needsInit = true;
    }

    @Override
    public void reset() {
        finished = false;
        needsInit = true;
    }

    @Override
    public void update(float deltaTime, Body body) {

        // Captures the start angle on the first update after construction or reset, so the target
        // is relative to it.
        if (needsInit) {
            startAngle = body.getAngle();
            needsInit = false;
        }
        // Evaluates for positive and negative total angles to rotate ccw or cw
        if (!finished) {
        	if (forward && totalAngle>0) body.setAngularVelocity(angularSpeed);
            else if (forward && totalAngle<0) body.setAngularVelocity(-angularSpeed);
            else if (!forward && totalAngle>0) body.setAngularVelocity(-angularSpeed);
            else if (!forward && totalAngle<0) body.setAngularVelocity(angularSpeed);
            else body.setAngularVelocity(-angularSpeed);
        }
        // Measures the turn made since the start angle in the turning direction, so the stop test
        // holds from any start angle and for either sign of the total angle.
        if (forward && (body.getAngle() - startAngle) * Math.signum(totalAngle) >= Math.abs(totalAngle) * MathUtils.degreesToRadians) {
            body.setAngularVelocity(0);
        	// Snaps to the exact target angle to remove overshoot from the last frame.
        	body.setTransform(body.getPosition(), (startAngle + totalAngle * MathUtils.degreesToRadians));
            finished = true;
        }
        if (!forward && (startAngle - body.getAngle()) * Math.signum(totalAngle) >= Math.abs(totalAngle) * MathUtils.degreesToRadians) {
        	body.setAngularVelocity(0);
        	body.setTransform(body.getPosition(), (startAngle + -totalAngle * MathUtils.degreesToRadians));
            finished = true;
        }
        // Restart the cycle when oscillating
        if (oscillating && finished) {
            finished = false;
            needsInit = true;
        }
    }

    // Method to reverse motion
    public void setDirection(boolean forward) {
        this.forward = forward;
    }

    // Checks if cycle is finished
    public boolean isFinished() {
        return finished;
    }
}
