// Stand-in for libGDX's Box2D World, a thin layer over JBox2D's World.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class World {
    final org.jbox2d.dynamics.World world;
    private final Contact contact = new Contact();
    private final LERwTt manifold = new LERwTt();
    private final PYTHYK impulse = new PYTHYK();
    private OlKYrC listener;

    public World(Vector2 gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(doSleep);
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
                if (listener != null) listener.eamwaP(contact.of(c));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
                if (listener != null) listener.XCgqlj(contact.of(c));
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
                manifold.manifold = m;
                if (listener != null) listener.eamwaP(contact.of(c), manifold);
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
                impulse.impulse = i;
                if (listener != null) listener.eamwaP(contact.of(c), impulse);
            }
        });
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = def.type.jbox2d;
        d.position.set(def.XCgqlj.x, def.XCgqlj.y);
        d.linearDamping = def.jhiTND;
        d.angularDamping = def.SVnzuR;
        return new Body(this, world.createBody(d));
    }

    // destroyBody
    public void eamwaP(Body body) {
        world.destroyBody(body.body);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public void setContactListener(OlKYrC listener) {
        this.listener = listener;
    }

    static Vec2 vec(Vector2 v) {
        return new Vec2(v.x, v.y);
    }
}
