// Stand-in for libGDX's Box2D ContactImpulse, holding JBox2D's impulse during postSolve.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
    org.jbox2d.callbacks.ContactImpulse impulse;

    ContactImpulse() {
    }
}
