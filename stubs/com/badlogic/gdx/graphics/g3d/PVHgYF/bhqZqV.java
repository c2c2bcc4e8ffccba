// Stand-in for libGDX's DirectionalLight (scrambled name of com.badlogic.gdx.graphics.g3d.environment.DirectionalLight).
package com.badlogic.gdx.graphics.g3d.PVHgYF;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class bhqZqV {
    /** color */
    public final Color eamwaP = new Color();
    private final Vector3 direction = new Vector3();

    /** set(color, direction) */
    public bhqZqV eamwaP(Color color, float dirX, float dirY, float dirZ) {
        eamwaP.set(color);
        direction.set(dirX, dirY, dirZ).nor();
        return this;
    }
}
