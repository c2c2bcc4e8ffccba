// Stand-in for libGDX's g3d Environment.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

public class Environment extends Attributes {
    final List<Object> lights = new ArrayList<>();

    /** add a directional light */
    public Environment add(DirectionalLight light) {
        // The mask stays unchanged here, unlike libGDX.
        lights.add(light);
        return this;
    }

    /** add a point light */
    public Environment add(PointLight light) {
        lights.add(light);
        return this;
    }
}
