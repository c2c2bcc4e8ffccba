/*
 * Animates the edges of a UvRect. Types 1 to 4 each move one of u1, u2, v1 or v2 through a single
 * slot, and type 5 moves v1 and v2 together in slots 0 and 1. getValues returns the slot count
 * each type uses; unknown types return 0 and are ignored on set.
 */
package com.bellania.runninglab.tween.accessors;

import com.bellania.runninglab.maze.render.UvRect;

import aurelienribon.tweenengine.TweenAccessor;

public class RectTweenAccessor implements TweenAccessor<UvRect> {

    @Override
    public void setValues(UvRect uvRect, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // u1
                 uvRect.u1 = newValues[0];
                 break;
            case 2: // u2
                uvRect.u2 = newValues[0];
                break;
            case 3: // v1
                uvRect.v1 = newValues[0];
                break;
            case 4: // v2
                uvRect.v2 = newValues[0];
                break;
            // Both v edges are written in one step, so a single tween moves them in lockstep
            // instead of needing two separate tweens.
            case 5: // v1 and v2
                uvRect.v1 = newValues[0];
                uvRect.v2 = newValues[1];
                break;
        }

    }

    @Override
    public int getValues(UvRect uvRect, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // u1
                returnValues[0] = uvRect.u1;
                return 1;
            case 2: // u2
                returnValues[0] = uvRect.u2;
                return 1;
            case 3: // v1
                returnValues[0] = uvRect.v1;
                return 1;
            case 4: // v2
                returnValues[0] = uvRect.v2;
                return 1;
            case 5: // v1 and v2
                returnValues[0] = uvRect.v1;
                returnValues[1] = uvRect.v2;
                // Two slots here against one for each of types 1 to 4; a mismatch with setValues
                // would leave a slot uninterpolated.
                return 2;
            default:
                return 0;
        }
    }

}
