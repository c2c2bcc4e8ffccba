// Stand-in for libGDX's g3d Environment (scrambled name of com.badlogic.gdx.graphics.g3d.Environment).
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class bhqZqV extends Attributes {
    final List<Object> lights = new ArrayList<>();

    /** set */
    public void eamwaP(NiwbyP attribute) {
        set(attribute);
    }

    /** add a directional light */
    public bhqZqV eamwaP(com.badlogic.gdx.graphics.g3d.PVHgYF.bhqZqV light) {
        lights.add(light);
        return this;
    }

    /** add a point light */
    public bhqZqV eamwaP(com.badlogic.gdx.graphics.g3d.PVHgYF.PYTHYK light) {
        lights.add(light);
        return this;
    }
}
