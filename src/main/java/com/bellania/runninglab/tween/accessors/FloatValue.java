package com.bellania.runninglab.tween.accessors;

/**
 * Class to wrap a float
 */

public class FloatValue {

    /**
     * Public and mutable, so a tween can write into it directly through FloatValueTweenAccessor.
     */
    public float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
