// Stand-in for libGDX's Box2D Contact, handed to the contact listener for a JBox2D contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private org.jbox2d.dynamics.contacts.Contact contact;

    Contact of(org.jbox2d.dynamics.contacts.Contact contact) {
        this.contact = contact;
        return this;
    }

    public Fixture getFixtureA() {
        return (Fixture) contact.getFixtureA().getUserData();
    }

    public Fixture getFixtureB() {
        return (Fixture) contact.getFixtureB().getUserData();
    }
}
