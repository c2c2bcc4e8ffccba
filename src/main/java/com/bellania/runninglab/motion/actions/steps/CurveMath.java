/*
 * Samples circular arcs for motion paths: sampleX and sampleY turn a start point around an end
 * point in equal angle steps, each filling one array, and samplePath pairs the two arrays index by
 * index into points. arcLength and rotatePoint are standalone helpers; all angles are radians, and
 * MathUtils sine and cosine are table lookups, so results are approximate.
 */
package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class CurveMath {

    public static float[] sampleX(int fragments, float originX, float originY, float endX, float endY, float arc, float radius, float startRatio, float endRatio) {
        float[] sample = new float[fragments];
        // The swept angle drops the trimmed fractions at both ends; for arc π/2 with startRatio
        // and endRatio 0.25, angle is π/4 and the sweep begins at startAngle π/8.
        float angle = arc*(1-(startRatio+endRatio));
        float startAngle = startRatio*arc;
        // rotatedX and rotatedY are the origin turned counterclockwise by startAngle around the
        // end point.
        float rotatedYPart = (originY - endY) * MathUtils.cos(startAngle) + endY;
        float deltaX = originX - endX;
        float rotatedY = rotatedYPart + MathUtils.sin(startAngle) * deltaX;
        float rotatedX = deltaX * MathUtils.cos(startAngle) + endX
                + (endY - originY) * MathUtils.sin(startAngle);

        for (int i=0; i<fragments;i++) {
            // Step i of fragments-1 equal steps, so the first sample adds no turn and the last
            // adds the whole angle; fragments must be at least 2, since one fragment makes 0 times
            // an infinite or NaN step, which is NaN.
            float angle2 = i * (angle / (fragments - 1));
            sample[i] = (rotatedY - endY) * MathUtils.cos(angle2) + endY
                    + (rotatedX - endX) * MathUtils.sin(angle2);
        }

        return sample;
    }

    // calculate length of arc
    public static float arcLength(float radius, float angle) {
        // Equals radius times angle in radians; radius 2 and angle π give about 6.28.
        return (float)(2 * Math.PI * radius * (angle / (2 * Math.PI)));
    }

    // rotate a certain point by an angle around origin point with offset
    public static Vector2 rotatePoint(float xw, float yw, float xi, float yi, float angle) {
        float cos = MathUtils.cos(angle);
        float sin = MathUtils.sin(angle);
        // Counterclockwise rotation of (xw, yw) about (xi, yi); (1, 0) about (0, 0) by π/2 gives
        // about (0, 1).
        float x = (xi + cos * (xw - xi)) - (sin * (yw - yi));
        float y = (yi + cos * (yw - yi)) + (sin * (xw - xi));
        return new Vector2(x,y);
    }

    public static Array<Vector2> samplePath(int fragments, float originX, float originY, float endX, float endY, float arc, float startRatio, float endRatio) {
        Array<Vector2> points = new Array<Vector2>();

        Vector2 center = new Vector2(endX-originX, endY-originY);
        float radius = Math.abs(center.len());
        float[] xSample = sampleX(fragments, originX, originY, endX, endY, arc, radius, startRatio, endRatio);
        float[] ySample = sampleY(fragments, originX, originY, endX, endY, arc, radius, startRatio, endRatio);
         for (int i=0; i<xSample.length; i++) {
            points.add(new Vector2(xSample[i], ySample[i]));
        }
        return points;
    }

    public static float[] sampleY(int fragments, float originX, float originY, float endX, float endY, float arc, float radius, float startRatio, float endRatio) {
        float[] sample = new float[fragments];
        float angle = arc*(1-(startRatio+endRatio));
        float startAngle = startRatio*arc;
        float rotatedYPart = (originY - endY) * MathUtils.cos(startAngle) + endY;
        float deltaX = originX - endX;
        float rotatedY = rotatedYPart + MathUtils.sin(startAngle) * deltaX;
        float rotatedX = deltaX * MathUtils.cos(startAngle) + endX
                + (endY - originY) * MathUtils.sin(startAngle);

        for (int i = 0; i<fragments; i++) {
            float angle2 = i * (angle / (fragments - 1));
            sample[i] = (rotatedX - endX) * MathUtils.cos(angle2) + endX
                    + (endY - rotatedY) * MathUtils.sin(angle2);
        }
        return sample;
    }
}
