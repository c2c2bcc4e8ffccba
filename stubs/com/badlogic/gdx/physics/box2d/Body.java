// Stand-in for libGDX's Box2D Body, a thin layer over a JBox2D Body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
    final World world;
    final org.jbox2d.dynamics.Body body;
    private Object userData;
    private final Vector2 position = new Vector2();
    private final Vector2 linearVelocity = new Vector2();
    private final Transform transform;

    Body(World world, org.jbox2d.dynamics.Body body) {
        this.world = world;
        this.body = body;
        body.setUserData(this);
        transform = new Transform(body);
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = def.shape.shape;
        d.density = def.density;
        d.friction = def.friction;
        d.restitution = def.restitution;
        d.isSensor = def.isSensor;
        d.filter.categoryBits = def.filter.categoryBits & 0xFFFF;
        d.filter.maskBits = def.filter.maskBits & 0xFFFF;
        d.filter.groupIndex = def.filter.groupIndex;
        org.jbox2d.dynamics.Fixture f = body.createFixture(d);
        return f == null ? null : new Fixture(this, f);
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    public void setTransform(float x, float y, float angle) {
        body.setTransform(new Vec2(x, y), angle);
    }

    public void setTransform(Vector2 position, float angle) {
        setTransform(position.x, position.y, angle);
    }

    public Transform getTransform() {
        return transform;
    }

    // getPosition (one cached vector per body, refreshed on each call)
    public Vector2 getPosition() {
        Vec2 p = body.getPosition();
        position.set(p.x, p.y);
        return position;
    }

    public float getAngle() {
        return body.getAngle();
    }

    // getLinearVelocity (a cached copy: changing it does not move the body)
    public Vector2 getLinearVelocity() {
        Vec2 v = body.getLinearVelocity();
        linearVelocity.set(v.x, v.y);
        return linearVelocity;
    }

    public void setLinearVelocity(float x, float y) {
        body.setLinearVelocity(new Vec2(x, y));
    }

    public float getAngularVelocity() {
        return body.getAngularVelocity();
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public void setGravityScale(float scale) {
        body.setGravityScale(scale);
    }

    // applyForce(force, point, wake)
    public void applyForce(Vector2 force, Vector2 point, boolean wake) {
        // With wake false, a sleeping body is still woken here, because JBox2D's applyForce wakes
        // any dynamic body it is given; in libGDX, Box2D leaves that body asleep and drops the
        // force.
        if (wake) body.setAwake(true);
        body.applyForce(World.vec(force), World.vec(point));
    }

    public BodyDef.BodyType getType() {
        switch (body.getType()) {
            case DYNAMIC: return BodyDef.BodyType.DynamicBody;
            case KINEMATIC: return BodyDef.BodyType.KinematicBody;
            default: return BodyDef.BodyType.StaticBody;
        }
    }
}
