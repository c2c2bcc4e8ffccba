// Stand-in for libGDX's Box2D FixtureDef, read by Body.createFixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float friction = 0.2f;   // friction
    public float restitution;          // restitution
    public float density;          // density
    public boolean isSensor;
    public final Filter filter = new Filter();
}
