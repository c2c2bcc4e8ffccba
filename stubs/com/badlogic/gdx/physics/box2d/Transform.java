// Stand-in for libGDX's Box2D Transform, read from a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Transform {
    private final org.jbox2d.dynamics.Body body;
    private final Vector2 position = new Vector2();

    Transform(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    public Vector2 getPosition() {
        position.set(body.getTransform().p.x, body.getTransform().p.y);
        return position;
    }
}
