// Stand-in for libGDX's Box2D Filter.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 0x0001;   // categoryBits
    public short maskBits = -1;       // maskBits
    public short groupIndex;
}
