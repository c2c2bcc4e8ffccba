// Stand-in for libGDX's MathUtils.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final float PI = (float) Math.PI;
    public static final float PI2 = PI * 2;
    public static final float FLOAT_ROUNDING_ERROR = 0.000001f;
    public static final float degreesToRadians = PI / 180;
    public static final float radiansToDegrees = 180f / PI;
    public static final float degRad = degreesToRadians;
    public static final float radDeg = radiansToDegrees;
    public static Random random = new RandomXS128();

    /**
     * Exact; libGDX's sin reads a lookup table, so results differ slightly.
     */
    public static float sin(float rad) { return (float) Math.sin(rad); }
    public static float cos(float rad) { return (float) Math.cos(rad); }
    public static float sinDeg(float deg) { return (float) Math.sin(deg * degreesToRadians); }
    public static float cosDeg(float deg) { return (float) Math.cos(deg * degreesToRadians); }
    /**
     * Exact here; libGDX's atan2 is an approximation.
     */
    public static float atan2(float y, float x) { return (float) Math.atan2(y, x); }
    public static float clamp(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
    public static int clamp(int v, int min, int max) { return v < min ? min : v > max ? max : v; }
    public static float lerp(float from, float to, float progress) { return from + (to - from) * progress; }
    /**
     * Math.floor here; libGDX's floor uses an offset and is correct only within a limited range.
     */
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static int round(float v) { return Math.round(v); }
    public static boolean isZero(float v) { return Math.abs(v) <= FLOAT_ROUNDING_ERROR; }
    public static boolean isEqual(float a, float b) { return Math.abs(a - b) <= FLOAT_ROUNDING_ERROR; }
    public static float random() { return random.nextFloat(); }
    public static int random(int range) { return random.nextInt(range + 1); }
    public static int random(int start, int end) { return start + random.nextInt(end - start + 1); }
    public static float random(float range) { return random.nextFloat() * range; }
    public static float random(float start, float end) { return start + random.nextFloat() * (end - start); }
    public static boolean randomBoolean() { return random.nextBoolean(); }
}
