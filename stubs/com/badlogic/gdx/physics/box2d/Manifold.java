// Stand-in for libGDX's Box2D Manifold, holding JBox2D's manifold during preSolve.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
    org.jbox2d.collision.Manifold manifold;

    Manifold() {
    }
}
