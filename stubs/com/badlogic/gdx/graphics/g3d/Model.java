// Stand-in for libGDX's g3d Model.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Model {
    public final Array<Material> materials = new Array<>();
    /** The corners of the box around every vertex put in by the builder (empty if none). */
    final Vector3 min = new Vector3(), max = new Vector3();
    boolean hasBounds;

    /** Widens the box by one vertex position (used by the stand-in ModelBuilder). */
    public void extend(float x, float y, float z) {
        if (!hasBounds) {
            min.set(x, y, z);
            max.set(x, y, z);
            hasBounds = true;
        } else {
            min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
            max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        }
    }

    /**
     * Frees nothing here; libGDX disposes the resources the model owns.
     */
    public void dispose() {
    }
}
