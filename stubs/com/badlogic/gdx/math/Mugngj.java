// Stand-in for libGDX's MathUtils (scrambled name of com.badlogic.gdx.math.MathUtils).
package com.badlogic.gdx.math;

public class Mugngj extends MathUtils {
}
