// Stand-in for libGDX's Box2D BodyDef, read by World.createBody.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
        KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
        DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

        final org.jbox2d.dynamics.BodyType jbox2d;

        BodyType(org.jbox2d.dynamics.BodyType jbox2d) {
            this.jbox2d = jbox2d;
        }
    }

    public BodyType type = BodyType.StaticBody;
    public final Vector2 position = new Vector2();   // position
    public float linearDamping;                           // linearDamping
    public float angularDamping;                           // angularDamping
}
