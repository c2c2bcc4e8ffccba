// Stand-in for libGDX's Box2D ContactListener (scrambled name and members).
package com.badlogic.gdx.physics.box2d;

public interface OlKYrC {
    // beginContact
    void eamwaP(Contact contact);

    // endContact
    void XCgqlj(Contact contact);

    // preSolve
    void eamwaP(Contact contact, LERwTt oldManifold);

    // postSolve
    void eamwaP(Contact contact, PYTHYK impulse);
}
