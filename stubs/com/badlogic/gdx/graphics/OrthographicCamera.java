// Stand-in for libGDX's OrthographicCamera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera extends Camera {
    public float zoom = 1;

    public OrthographicCamera() {
        near = 0;
    }

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this();
        setViewport(viewportWidth, viewportHeight);
        update();
    }

    @Override
    public void update() {
        float hw = zoom * viewportWidth / 2, hh = zoom * viewportHeight / 2;
        projection.setToOrtho(-hw, hw, -hh, hh, near, far);
        view.setToLookAt(position, new Vector3(position).add(direction), up);
        finishUpdate();
    }

    public void setToOrtho(boolean yDown) {
        setToOrtho(yDown, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        if (yDown) {
            up.set(0, -1, 0);
            direction.set(0, 0, 1);
        } else {
            up.set(0, 1, 0);
            direction.set(0, 0, -1);
        }
        position.set(zoom * viewportWidth / 2, zoom * viewportHeight / 2, 0);
        setViewport(viewportWidth, viewportHeight);
        update();
    }
}
