// Stand-in for libGDX's Camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public final Frustum frustum = new Frustum();
    public float near = 1;
    public float far = 100;
    public float viewportWidth;
    public float viewportHeight;
    protected void setViewport(float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public abstract void update();

    protected void finishUpdate() {
        combined.set(projection).mul(view);
        invProjectionView.set(combined).inv();
        frustum.update(combined);
    }

    public void lookAt(float x, float y, float z) {
        Vector3 d = new Vector3(x, y, z).sub(position).nor();
        if (d.isZero()) return;
        direction.set(d);
        // keep up orthogonal to the direction
        Vector3 right = new Vector3(direction).crs(up).nor();
        // When the new direction is parallel to up, the cross product is zero and up stays
        // unchanged; libGDX first replaces up with the old direction, negated if it matched up.
        if (!right.isZero()) up.set(right).crs(direction).nor();
    }

    public void lookAt(Vector3 target) {
        lookAt(target.x, target.y, target.z);
    }

    // world -> screen pixels (origin bottom-left), like the engine
    public <T extends Vector3> T project(T world) {
        return project(world, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public <T extends Vector3> T project(T world, float vx, float vy, float vw, float vh) {
        world.prj(combined);
        world.x = vw * (world.x + 1) / 2 + vx;
        world.y = vh * (world.y + 1) / 2 + vy;
        world.z = (world.z + 1) / 2;
        return world;
    }

    // screen pixels (origin top-left) -> world
    public <T extends Vector3> T unproject(T screen) {
        return unproject(screen, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public <T extends Vector3> T unproject(T screen, float vx, float vy, float vw, float vh) {
        float x = screen.x - vx, y = Gdx.graphics.getHeight() - screen.y - 1 - vy;
        screen.x = 2 * x / vw - 1;
        screen.y = 2 * y / vh - 1;
        screen.z = 2 * screen.z - 1;
        screen.prj(invProjectionView);
        return screen;
    }
}
