// Stand-in for libGDX's DirectionalLight.
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class DirectionalLight {
    public final Color color = new Color();
    private final Vector3 direction = new Vector3();

    /** set(color, direction) */
    public DirectionalLight set(Color color, float dirX, float dirY, float dirZ) {
        // No null check here; libGDX skips a null colour.
        this.color.set(color);
        direction.set(dirX, dirY, dirZ).nor();
        return this;
    }
}
