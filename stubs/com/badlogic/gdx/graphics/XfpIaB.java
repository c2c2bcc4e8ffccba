// Stand-in for libGDX's PerspectiveCamera (scrambled name of com.badlogic.gdx.graphics.PerspectiveCamera).
package com.badlogic.gdx.graphics;

public class XfpIaB extends NiwbyP {
    public float fieldOfView = 67;

    public XfpIaB() {
    }

    public XfpIaB(float fieldOfViewY, float viewportWidth, float viewportHeight) {
        fieldOfView = fieldOfViewY;
        setViewport(viewportWidth, viewportHeight);
        update();
    }

    @Override
    public void update() {
        syncFields();
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
        view.setToLookAt(position, new com.badlogic.gdx.math.Vector3(position).add(direction), up);
        finishUpdate();
    }
}
