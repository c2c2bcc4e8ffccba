// Stand-in for libGDX's Box2D PolygonShape, over JBox2D's PolygonShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    public void set(Vector2[] vertices) {
        Vec2[] v = new Vec2[vertices.length];
        for (int i = 0; i < v.length; i++) v[i] = World.vec(vertices[i]);
        ((org.jbox2d.collision.shapes.PolygonShape) shape).set(v, v.length);
    }

    public void setAsBox(float hx, float hy, Vector2 center, float angle) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(hx, hy, World.vec(center), angle);
    }
}
