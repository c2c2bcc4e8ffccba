// Stand-in for libGDX's Box2D Fixture, a thin layer over a JBox2D Fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private final Body body;
    final org.jbox2d.dynamics.Fixture fixture;
    private final Filter filter = new Filter();

    Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
        this.body = body;
        this.fixture = fixture;
        fixture.setUserData(this);
    }

    public Filter getFilterData() {
        org.jbox2d.dynamics.Filter f = fixture.getFilterData();
        filter.categoryBits = (short) f.categoryBits;
        filter.maskBits = (short) f.maskBits;
        filter.groupIndex = (short) f.groupIndex;
        return filter;
    }

    public Body getBody() {
        return body;
    }
}
