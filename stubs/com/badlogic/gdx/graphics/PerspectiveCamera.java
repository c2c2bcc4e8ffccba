// Stand-in for libGDX's PerspectiveCamera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class PerspectiveCamera extends Camera {
    public float fieldOfView = 67;

    public PerspectiveCamera() {
    }

    public PerspectiveCamera(float fieldOfViewY, float viewportWidth, float viewportHeight) {
        fieldOfView = fieldOfViewY;
        setViewport(viewportWidth, viewportHeight);
        update();
    }

    @Override
    public void update() {
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
        view.setToLookAt(position, new Vector3(position).add(direction), up);
        finishUpdate();
    }
}
