// Stand-in for libGDX's RandomXS128 (a java.util.Random here).
package com.badlogic.gdx.math;

import java.util.Random;

public class RandomXS128 extends Random {
    public RandomXS128() {
    }

    /**
     * The same seed gives java.util.Random's sequence, not libGDX's xorshift one.
     */
    public RandomXS128(long seed) {
        super(seed);
    }
}
