// Stand-in for libGDX's Box2D CircleShape, over JBox2D's CircleShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }

    public void setRadius(float radius) {
        shape.setRadius(radius);
    }

    public void setPosition(Vector2 position) {
        ((org.jbox2d.collision.shapes.CircleShape) shape).m_p.set(position.x, position.y);
    }
}
