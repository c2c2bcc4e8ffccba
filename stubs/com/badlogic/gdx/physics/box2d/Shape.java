// Stand-in for libGDX's Box2D Shape, holding a JBox2D shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    // dispose (nothing native to free)
    public void dispose() {
    }
}
