package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;

/**
 * Moves the body along a curved path in real time by updating its velocity.
 */
public class PathFollowAction extends MotionAction {

    private Array<Vector2> forwardPath;
    private Array<Vector2> backwardPath;
    private boolean looping;
    private boolean forward;
    private boolean resetOnFinish;
    private int waypointIndex; //which part of the path is currently being traversed
    private float speed;
    private float startX, startY;
    private boolean needsInit;
    private float radius;
    private float angleDegrees;

    //x, y = end point relative to origin; speed is recomputed from the arc length and the duration in milliseconds
    public PathFollowAction(float r, float thetaDegrees, float x, float y, float speed, float duration, boolean repeating, boolean resetInitialPos) {
        this(r, thetaDegrees, x, y, speed, repeating, resetInitialPos);
        float theta = thetaDegrees * MathUtils.degreesToRadians;
        // Duration in milliseconds overrides speed with arc length per second; e.g. r=2, 90
        // degrees over 1000 ms gives about 3.14 units/s.
        this.speed = CurveMath.arcLength(r, Math.abs(theta)) / (duration / 1000);
        // Uses the recomputed speed, since the speed argument is overridden here.
        int fragments = Math.max((int) (50 / this.speed),10); //at least 10 fragments

        this.forwardPath = CurveMath.samplePath(fragments, 0, 0, x, y, theta, 0, 0); //sample the circular arc
        Vector2 rotated = CurveMath.rotatePoint(x, y, 0, 0 , theta);
        // The backward path starts from the arc end rotated by theta and sweeps the opposite
        // angle.
        backwardPath = CurveMath.samplePath(fragments, 0, 0, rotated.x, rotated.y, -thetaDegrees * MathUtils.degreesToRadians, 0, 0); //follows in reverse path, and reverse angle
    }

    public PathFollowAction(float r, float thetaDegrees, float x, float y, float speed, boolean repeating, boolean resetInitialPos) {
        this.speed = speed;
        this.looping = repeating;
        this.resetOnFinish = resetInitialPos;
        this.finished = false;
        this.forward = true;
        this.radius = r;
        this.angleDegrees = thetaDegrees;
        this.needsInit = true;
        int fragments;
        // Lower speed gives more fragments, e.g. speed 2 gives 25, speed 10 gives the minimum 10.
        if (speed > 0) {
            fragments = Math.max((int) (50 / speed),10); //at least 10 fragments
        } else {
            fragments = 4; //no speed: fall back to a few fragments
        }

        float theta = thetaDegrees * MathUtils.degreesToRadians;
        this.forwardPath = CurveMath.samplePath(fragments, 0, 0, x, y, theta, 0, 0); //sample the circular arc
        Vector2 rotated = CurveMath.rotatePoint(x, y, 0, 0 , theta);
        backwardPath = CurveMath.samplePath(fragments, 0, 0, rotated.x, rotated.y, -thetaDegrees * MathUtils.degreesToRadians, 0, 0); //follows in reverse path, and reverse angle
    }

    public void reset(){
        finished = false;
        needsInit = true;
    }

    @Override
    //@param deltaTime time since last frame
    public void update(float deltaTime, Body body) {


        // Paths are relative offsets, so the current position is taken as origin on the first
        // update after reset or a direction switch.
        if (needsInit) {
            startX = body.getPosition().x;
            startY = body.getPosition().y;
            needsInit = false;
            waypointIndex = 0;

        }

        float gx,gy;
        float px,py;

        if (forward){ //going from origin to "forward"
            px = startX + forwardPath.get(waypointIndex).x; //x coordinate in translated path
            py = startY + forwardPath.get(waypointIndex).y; //y coordinate
            gx = startX + forwardPath.get(waypointIndex+1).x; //next x coordinate of path to travel
            gy = startY + forwardPath.get(waypointIndex+1).y; //next y coordinate of path to travel
        }
        else {
            px = startX + backwardPath.get(waypointIndex).x;
            py = startY + backwardPath.get(waypointIndex).y;
            gx = startX + backwardPath.get(waypointIndex+1).x;
            gy = startY  + backwardPath.get(waypointIndex+1).y;
        }

        //vector pointing to next waypoint
        Vector2 target = (new Vector2(gx - body.getPosition().x, gy - body.getPosition().y)).nor();

        boolean isXSame = Math.abs(px - gx) < 0.00000001F;
        boolean isYSame = Math.abs(py - gy) < 0.00000001F;
        boolean isSentidoPositivoX = px > gx; // true = positive / false = negative
        boolean isSentidoPositivoY = py > gy; // true = positive / false = negative

        // Advances to the next waypoint once the body has passed the target on either axis.
        if (looping && forward) {
            if (!isXSame && (isSentidoPositivoX && body.getPosition().x < gx || !isSentidoPositivoX && body.getPosition().x > gx)
                    || !isYSame && (isSentidoPositivoY && body.getPosition().y < gy || !isSentidoPositivoY && body.getPosition().y > gy)) {
                ++waypointIndex;
            }
        }

        if (looping && !forward) {
            if (!isXSame && (!isSentidoPositivoX && body.getPosition().x > gx || isSentidoPositivoX && body.getPosition().x < gx)
                    || !isYSame && (!isSentidoPositivoY && body.getPosition().y > gy || isSentidoPositivoY && body.getPosition().y < gy)) {
                ++waypointIndex;
            }
        }

        if (!finished && !looping && forward) {
            if (!isXSame && (isSentidoPositivoX && body.getPosition().x < gx || !isSentidoPositivoX && body.getPosition().x > gx)
                    || !isYSame && (isSentidoPositivoY && body.getPosition().y < gy || !isSentidoPositivoY && body.getPosition().y > gy)) {
                ++waypointIndex;
            }
        }

        if (!finished && !looping && !forward) {
            if (!isXSame && (!isSentidoPositivoX && body.getPosition().x > gx || isSentidoPositivoX && body.getPosition().x < gx)
                    || !isYSame && (!isSentidoPositivoY && body.getPosition().y > gy || isSentidoPositivoY && body.getPosition().y < gy)) {
                ++waypointIndex;
            }
        }

        // Each leg ends at the second-last index, since index+1 must stay within the path.
        if (forward && waypointIndex >= forwardPath.size - 1) {

            // Looping switches leg and re-bases the origin on the snapped end position.
            if(looping) {
                waypointIndex = 0;
                forward = false;
                needsInit = true;
            }
            else {
                finished = true;
            }
            //snap to end position
            body.setTransform( gx,  gy,  body.getAngle());
        }
        if (!forward && waypointIndex >= backwardPath.size - 1) {
            if(looping) {
                waypointIndex = 0;
                forward = true;
                needsInit = true;
            }
            else {
                finished = true;
            }
            //snap to end position
            body.setTransform( gx,  gy,  body.getAngle());
        }
        if (!finished) {
            // Velocity is only driven on kinematic bodies; other body types are left alone.
            if (body.getType() == BodyDef.BodyType.KinematicBody) {
                body.setLinearVelocity(target.x * speed, target.y * speed);
            }
        }
        else {
            if (body.getType() == BodyDef.BodyType.KinematicBody) {
                body.setLinearVelocity(0, 0);
            }
        }
        // With resetOnFinish the action rearms at once and never stays finished.
        if (resetOnFinish && finished) {
            needsInit = true;
            finished = false;
        }
    }

    @Override
    public void setDirection(boolean forward) {
        this.forward = forward;
    }

    @Override
    public boolean isFinished(){
        return finished;
    }
}
