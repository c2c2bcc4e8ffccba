/*
 * Animates a colors.WrappedColor through type 1 with four slots in r, g, b, a order; writes go
 * through its set method and reads come from getColor. Other types are ignored on set and return
 * 0.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Color Tween Accessor
 */
public class WrappedColorTweenAccessor implements TweenAccessor<colors.WrappedColor> {

    @Override
    public void setValues(colors.WrappedColor wrapper, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                // All four channels are passed in one call rather than assigned field by field.
                wrapper.set(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;
        }
    }

    @Override
    public int getValues(colors.WrappedColor wrapper, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = wrapper.getColor().r;
                returnValues[1] = wrapper.getColor().g;
                returnValues[2] = wrapper.getColor().b;
                returnValues[3] = wrapper.getColor().a;
                // Four slots, matching the four arguments passed to set.
                return 4;
            default:
                return 0;
        }
    }

}
