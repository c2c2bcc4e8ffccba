/*
 * Lets the tween engine animate a DirectionalLight's colour: type 1 maps array slots 0 to 3 to r,
 * g, b and a. Any other type is ignored on set and reports zero values on get.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

/**
 * Color Tween Accessor
 */
public class ColorTweenAccessor implements TweenAccessor<DirectionalLight> {

    @Override
    public void setValues(DirectionalLight light, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                // The light's colour fields are assigned directly, so values are not clamped to
                // the 0..1 range.
                light.color.r = newValues[0];
                light.color.g = newValues[1];
                light.color.b = newValues[2];
                light.color.a = newValues[3];
                break;
        }
    }

    @Override
    public int getValues(DirectionalLight light, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = light.color.r;
                returnValues[1] = light.color.g;
                returnValues[2] = light.color.b;
                returnValues[3] = light.color.a;
                // The count of 4 tells the engine how many slots to interpolate for this type.
                return 4;
            default:
                return 0;
        }
    }

}
