// Stand-in for libGDX's BoundingBox (axis-aligned box).
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
    public final Vector3 min = new Vector3(), max = new Vector3();

    public BoundingBox() {
    }

    public BoundingBox set(Vector3 min, Vector3 max) {
        this.min.set(Math.min(min.x, max.x), Math.min(min.y, max.y), Math.min(min.z, max.z));
        this.max.set(Math.max(min.x, max.x), Math.max(min.y, max.y), Math.max(min.z, max.z));
        return this;
    }

    public Vector3 getCenter(Vector3 out) {
        return out.set((min.x + max.x) / 2, (min.y + max.y) / 2, (min.z + max.z) / 2);
    }

    public Vector3 getDimensions(Vector3 out) {
        return out.set(max.x - min.x, max.y - min.y, max.z - min.z);
    }

    public float getWidth() { return max.x - min.x; }
    public float getHeight() { return max.y - min.y; }
    public float getDepth() { return max.z - min.z; }
}
