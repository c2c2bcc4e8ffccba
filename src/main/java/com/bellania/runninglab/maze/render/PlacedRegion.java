/*
 * Holds a ParticleEffect and the x and y position given to the constructor, all in public mutable
 * fields.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class PlacedRegion {

    public ParticleEffect region;
    public float x;
    public float y;

    public PlacedRegion(ParticleEffect region, float x, float y) {
        this.y = y;
        this.x = x;
        this.region = region;
    }
}
