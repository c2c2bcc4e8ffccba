/*
 * Drives a kinematic body in a straight line by setting its velocity each update, toward the start
 * point plus the offset, or minus it when reversed. The start is read from the body on the first
 * update after construction or reset. Once the body passes the target on an axis it is stopped and
 * snapped there; a looping action then flips direction around the same start, and a one-shot
 * action marks itself finished until reset.
 */
package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Moves in a straight line in real time by updating the body's velocity
 */
public class LinearMotionAction extends MotionAction {

    private Vector2 offset;
    private Vector2 direction;
    private boolean forward, looping;

    private float speedFactor;

    private float startX, startY;

    private boolean needsInit;
    private boolean xIsZero, yIsZero, xNegative, yNegative;


    /**
     * Overrides the speed argument with offset length over seconds; offset (3, 4) over 2000 ms
     * gives 5 / 2 = 2.5 units per second.
     */
    public LinearMotionAction(float offsetX, float offsetY, float speedFactor, float duration, boolean repeating) {
        this(offsetX, offsetY, speedFactor, repeating);
        this.speedFactor = offset.len() / (duration / 1000);
    }

    public LinearMotionAction(float offsetX, float offsetY, float speedFactor, boolean repeating) {
        this.speedFactor = speedFactor;
        this.looping = repeating;
        this.finished = false;
        this.forward = true;
        offset = new Vector2(offsetX, offsetY);
        // Unit direction; a zero offset leaves a zero vector and the body never moves.
        direction = new Vector2(offset).nor();
        // These flags are fixed at construction; the zero flags only gate the negative-side tests
        // below.
        if (offset.x == 0) xIsZero = true;
        if (offset.y == 0) yIsZero = true;
        xNegative = offset.x < 0;
        yNegative = offset.y < 0;
        this.needsInit = true;
    }

    @Override
    public void reset(){
        finished = false;
        needsInit = true;
    }
    @Override
    public void update(float deltaTime, Body body) {
        if (needsInit) {
            startX = body.getPosition().x;
            startY = body.getPosition().y;
            needsInit = false;
        }
        float gx,gy;

        // The reverse target mirrors the forward one through the start, so with start (0, 0) and
        // offset (2, 0) a looping body swings between (2, 0) and (-2, 0).
        if (forward) {
            gx = startX + offset.x;
            gy = startY + offset.y;
        } else { //reversed
            gx = startX - offset.x;
            gy = startY - offset.y;
        }


        //check for reverse motion
        if (looping && forward) {
            // A target on the body's side of an axis counts as passed, so a zero offset on an axis
            // can trigger at once through the non-negative branch.
            if (!xIsZero && xNegative && body.getPosition().x < gx || //negative position
                !xNegative && body.getPosition().x > gx || //positive position
                !yIsZero && yNegative && body.getPosition().y < gy ||
                !yNegative && body.getPosition().y > gy) {
                // Zeroing velocity and snapping to the target keeps one frame's overshoot out of
                // the next leg.
                body.setLinearVelocity(0,0);
                body.setTransform(gx, gy, body.getAngle()); //snap to point
                forward = false;
            }
        }

        if (looping && !forward) {
            if (!xIsZero && xNegative && (body.getPosition().x > gx) ||
                !xNegative && (body.getPosition().x < gx) ||
                !yIsZero && yNegative && body.getPosition().y > gy ||
                !yNegative && (body.getPosition().y < gy)) {
                body.setLinearVelocity(0,0);
                body.setTransform(gx, gy, body.getAngle()); //snap to point
                forward = true;
            }
        }

        // Non-looping legs end here; the finished guard below then leaves the velocity at zero
        // until reset.
        if (!finished && !looping) {
            if (forward) {
                if (!xIsZero && xNegative && (body.getPosition().x < gx) ||
                    !xNegative && (body.getPosition().x > gx) ||
                    !yIsZero && yNegative && (body.getPosition().y < gy) ||
                    !yNegative && (body.getPosition().y > gy)) {
                    body.setLinearVelocity(0,0);
                    body.setTransform(gx, gy, body.getAngle()); //snap to point
                    finished = true;
                }
            }
        }

        if (!finished && !looping) {
            if (!forward) {
                if (!xIsZero && xNegative && (body.getPosition().x > gx) ||
                    !xNegative && (body.getPosition().x < gx) ||
                    !yIsZero && yNegative && (body.getPosition().y > gy) ||
                    !yNegative && (body.getPosition().y < gy)) {
                    body.setLinearVelocity(0,0);
                    body.setTransform(gx, gy, body.getAngle()); //snap to point
                    finished = true;
                }
            }
        }

        if (!finished) {
            // Only kinematic bodies are driven; other body types are only snapped when they pass
            // the target.
            if (body.getType() == BodyDef.BodyType.KinematicBody) {
                float sForward,sYForward;
                // Velocity is the unit direction times speedFactor, negated in reverse; direction
                // (0.6, 0.8) at 2.5 gives (1.5, 2.0).
                if (forward) {sForward = direction.x*speedFactor; sYForward = direction.y;}
                else {sForward = -direction.x*speedFactor; sYForward = -direction.y;}
                body.setLinearVelocity(sForward, sYForward*speedFactor);
                return;
            }
        }
    }

    @Override
    public void setDirection(boolean forward) {
        // Changing direction keeps the stored start, so the target jumps to the mirrored point
        // rather than back to the start.
        this.forward = forward;
    }

    @Override
    public boolean isFinished(){
        return finished;
    }
}
