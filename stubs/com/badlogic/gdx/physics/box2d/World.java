// Stand-in for libGDX's Box2D World, a thin layer over JBox2D's World.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class World {
    final org.jbox2d.dynamics.World world;
    private final Contact contact = new Contact();
    private final Manifold manifold = new Manifold();
    private final ContactImpulse impulse = new ContactImpulse();
    private ContactListener listener;

    public World(Vector2 gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(doSleep);
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
                if (listener != null) listener.beginContact(contact.of(c));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
                if (listener != null) listener.endContact(contact.of(c));
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
                manifold.manifold = m;
                if (listener != null) listener.preSolve(contact.of(c), manifold);
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
                impulse.impulse = i;
                if (listener != null) listener.postSolve(contact.of(c), impulse);
            }
        });
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = def.type.jbox2d;
        d.position.set(def.position.x, def.position.y);
        d.linearDamping = def.linearDamping;
        d.angularDamping = def.angularDamping;
        return new Body(this, world.createBody(d));
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public void setContactListener(ContactListener listener) {
        this.listener = listener;
    }

    static Vec2 vec(Vector2 v) {
        return new Vec2(v.x, v.y);
    }
}
