package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

/**
 * Color Tween Accessor
 */
public class ColorTweenAccessor implements TweenAccessor<DirectionalLight> {

    @Override
    public void setValues(DirectionalLight color, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                color.color.r = newValues[0];
                color.color.g = newValues[1];
                color.color.b = newValues[2];
                color.color.a = newValues[3];
                break;
        }
    }

    @Override
    public int getValues(DirectionalLight color, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = color.color.r;
                returnValues[1] = color.color.g;
                returnValues[2] = color.color.b;
                returnValues[3] = color.color.a;
                return 4;
            default:
                return 0;
        }
    }

}
