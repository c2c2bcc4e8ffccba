// Stand-in for libGDX's Scaling: how a source size is scaled into a target size.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.Vector2;

public enum Scaling {
    fit, fill, fillX, fillY, stretch, stretchX, stretchY, none;

    public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        // Each call returns a new Vector2, whereas libGDX's Scaling.apply returns one shared
        // temporary vector that the next call overwrites.
        Vector2 r = new Vector2();
        float targetRatio = targetHeight / targetWidth, sourceRatio = sourceHeight / sourceWidth, scale;
        switch (this) {
            case fit:
                scale = targetRatio > sourceRatio ? targetWidth / sourceWidth : targetHeight / sourceHeight;
                r.set(sourceWidth * scale, sourceHeight * scale);
                break;
            case fill:
                scale = targetRatio < sourceRatio ? targetWidth / sourceWidth : targetHeight / sourceHeight;
                r.set(sourceWidth * scale, sourceHeight * scale);
                break;
            case fillX:
                scale = targetWidth / sourceWidth;
                r.set(sourceWidth * scale, sourceHeight * scale);
                break;
            case fillY:
                scale = targetHeight / sourceHeight;
                r.set(sourceWidth * scale, sourceHeight * scale);
                break;
            case stretch:
                r.set(targetWidth, targetHeight);
                break;
            case stretchX:
                r.set(targetWidth, sourceHeight);
                break;
            case stretchY:
                r.set(sourceWidth, targetHeight);
                break;
            default:
                r.set(sourceWidth, sourceHeight);
        }
        return r;
    }
}
