package com.bellania.runninglab.tween.accessors;

/**
 * Accessor for FloatValue wrapper
 */

public class FloatValueTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<FloatValue> {

    @Override
    public void XCgqlj(FloatValue floatValue, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // value
                 floatValue.value = newValues[0];
                 break;
        }

    }

    @Override
    public int eamwaP(FloatValue floatValue, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // value
                returnValues[0] = floatValue.value;
                return 1;
            default:
                return 0;
        }
    }

}
