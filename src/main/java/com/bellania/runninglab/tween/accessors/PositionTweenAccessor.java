/*
 * Tweens only the y coordinate of a BodyActor's physics body, using type 1 with one slot, while
 * keeping its current x. Other types do nothing and report zero values.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector2;

import com.bellania.runninglab.maze.render.BodyActor;

public class PositionTweenAccessor implements TweenAccessor<BodyActor> {


    @Override
    public void setValues(BodyActor bodyActor, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // position y
                // The position is read fresh on each step so x stays wherever the physics
                // simulation left it.
                Vector2 position = bodyActor.getBody().getPosition();
                // setTransform places the body directly, and the angle argument of 0 resets any
                // rotation on every tween update.
                bodyActor.getBody().setTransform(position.x, newValues[0], 0);
                break;
        }

    }

    @Override
    public int getValues(BodyActor bodyActor, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // position y
                returnValues[0] = bodyActor.getBody().getPosition().y;
                return 1;
            default:
                return 0;
        }
    }

}
