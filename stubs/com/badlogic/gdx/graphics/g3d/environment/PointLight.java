// Stand-in for libGDX's PointLight.
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class PointLight {
    public final Color color = new Color();
    public final Vector3 position = new Vector3();
    public float intensity;

    /** set(r, g, b, x, y, z, intensity) */
    public PointLight set(float r, float g, float b, float x, float y, float z, float intensity) {
        color.set(r, g, b, 1f);
        position.set(x, y, z);
        this.intensity = intensity;
        return this;
    }

    public PointLight setIntensity(float intensity) {
        this.intensity = intensity;
        return this;
    }
}
