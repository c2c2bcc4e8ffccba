// Stand-in for libGDX's Box2D Transform (members scrambled), read from a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.txIBZd;

public class Transform {
    private final org.jbox2d.dynamics.Body body;
    private final txIBZd position = new txIBZd();

    Transform(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    // getPosition
    public txIBZd eamwaP() {
        position.set(body.getTransform().p.x, body.getTransform().p.y);
        return position;
    }
}
