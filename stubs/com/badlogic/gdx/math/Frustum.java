// Stand-in for libGDX's Frustum: the six clip planes of a camera's combined matrix.
package com.badlogic.gdx.math;

public class Frustum {
    private final float[][] planes = new float[6][4];

    /**
     * Takes the combined matrix here; libGDX's update takes its inverse.
     */
    public void update(Matrix4 combined) {
        float[] m = combined.val;
        for (int i = 0; i < 6; i++) {
            int row = i / 2;
            float sign = i % 2 == 0 ? 1 : -1;
            float[] p = planes[i];
            for (int c = 0; c < 4; c++) p[c] = m[c * 4 + 3] + sign * m[c * 4 + row];
            float l = (float) Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);
            if (l != 0) for (int c = 0; c < 4; c++) p[c] /= l;
        }
    }

    public boolean pointInFrustum(Vector3 v) {
        return sphereInFrustum(v, 0);
    }

    public boolean sphereInFrustum(Vector3 center, float radius) {
        for (float[] p : planes)
            if (p[0] * center.x + p[1] * center.y + p[2] * center.z + p[3] < -radius) return false;
        return true;
    }
}
