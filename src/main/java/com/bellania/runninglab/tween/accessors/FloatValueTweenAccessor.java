/*
 * Exposes FloatValue's single field to the tween engine as type 1 with one slot, so any float held
 * in a FloatValue can be animated; other types do nothing.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Accessor for FloatValue wrapper
 */

public class FloatValueTweenAccessor implements TweenAccessor<FloatValue> {

    @Override
    public void setValues(FloatValue floatValue, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // value
                 floatValue.value = newValues[0];
                 break;
        }

    }

    @Override
    public int getValues(FloatValue floatValue, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // value
                returnValues[0] = floatValue.value;
                // One slot is used, matching the single write in setValues.
                return 1;
            default:
                return 0;
        }
    }

}
