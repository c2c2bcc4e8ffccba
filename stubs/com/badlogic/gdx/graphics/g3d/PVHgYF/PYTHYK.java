// Stand-in for libGDX's PointLight (scrambled name of com.badlogic.gdx.graphics.g3d.environment.PointLight).
package com.badlogic.gdx.graphics.g3d.PVHgYF;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class PYTHYK {
    /** color */
    public final Color eamwaP = new Color();
    /** position */
    public final Vector3 XCgqlj = new Vector3();
    /** intensity */
    public float WLcnOh;

    /** set(r, g, b, x, y, z, intensity) */
    public PYTHYK eamwaP(float r, float g, float b, float x, float y, float z, float intensity) {
        eamwaP.set(r, g, b, 1f);
        XCgqlj.set(x, y, z);
        WLcnOh = intensity;
        return this;
    }

    /** setIntensity */
    public PYTHYK eamwaP(float intensity) {
        WLcnOh = intensity;
        return this;
    }
}
