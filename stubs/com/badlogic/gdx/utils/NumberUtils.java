// Stand-in for libGDX's NumberUtils.
package com.badlogic.gdx.utils;

public class NumberUtils {
    public static int floatToIntBits(float value) { return Float.floatToIntBits(value); }
    public static int floatToRawIntBits(float value) { return Float.floatToRawIntBits(value); }
    public static float intBitsToFloat(int value) { return Float.intBitsToFloat(value); }
}
