/*
 * Animates the colour held by a ColorAttribute: type 1 maps slots 0 to 3 to r, g, b and a, writing
 * into the attribute's own colour object so every holder of that attribute sees the change. Other
 * types are ignored and report zero values.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

/**
 * Color Tween Accessor
 */
public class ModelColorTweenAccessor implements TweenAccessor<ColorAttribute> {

    @Override
    public void setValues(ColorAttribute colorAttribute, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                // The fields are written one by one without clamping, so the tween's start and end
                // values decide the range.
                colorAttribute.color.r = newValues[0];
                colorAttribute.color.g = newValues[1];
                colorAttribute.color.b = newValues[2];
                colorAttribute.color.a = newValues[3];
                break;
        }
    }

    @Override
    public int getValues(ColorAttribute colorAttribute, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = colorAttribute.color.r;
                returnValues[1] = colorAttribute.color.g;
                returnValues[2] = colorAttribute.color.b;
                returnValues[3] = colorAttribute.color.a;
                // Four slots are reported, matching the four writes in setValues.
                return 4;
            default:
                return 0;
        }
    }

}
