/*
 * Tween accessor for a Vector2 changed in place: type 1 is x, 2 is y and 3 is both, with getValues
 * returning 1, 1 or 2 slots. Unknown types return 0 and are ignored on set.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Vector2;

public class Vector2TweenAccessor implements TweenAccessor<Vector2> {

    @Override
    public void setValues(Vector2 vector, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // x
                 vector.x = newValues[0];
                 break;
            case 2: // y
                 vector.y = newValues[0];
                 break;
            // Both components are written in one step, so a single tween drives a two-dimensional
            // move.
            case 3: // x and y
                 vector.x = newValues[0];
                 vector.y = newValues[1];
                 break;
        }

    }

    @Override
    public int getValues(Vector2 vector, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // x
                returnValues[0] = vector.x;
                return 1;
            case 2: // y
                returnValues[0] = vector.y;
                return 1;
            case 3: // x and y
                returnValues[0] = vector.x;
                returnValues[1] = vector.y;
                // Two slots, in the order x then y that setValues reads them.
                return 2;
            default:
                return 0;
        }
    }

}
