// Stand-in for libGDX's Box2D FixtureDef (members partly scrambled), read by Body.createFixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float XCgqlj = 0.2f;   // friction
    public float WLcnOh;          // restitution
    public float cNPYAC;          // density
    public boolean isSensor;
    public final Filter filter = new Filter();
}
