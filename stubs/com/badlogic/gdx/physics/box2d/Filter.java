// Stand-in for libGDX's Box2D Filter (members partly scrambled).
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short eamwaP = 0x0001;   // categoryBits
    public short XCgqlj = -1;       // maskBits
    public short groupIndex;
}
