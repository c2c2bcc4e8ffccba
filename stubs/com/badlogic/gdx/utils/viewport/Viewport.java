// Stand-in for libGDX's Viewport: maps screen pixels to the camera's world and back.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {
    private Camera camera;
    private float worldWidth, worldHeight;
    private int screenX, screenY, screenWidth, screenHeight;

    public void apply() {
        apply(false);
    }

    public void apply(boolean centerCamera) {
        // Calls glViewport directly and only when Gdx.gl is set, whereas libGDX's Viewport.apply
        // always goes through HdpiUtils, which can convert logical pixels to back-buffer pixels.
        if (Gdx.gl != null) Gdx.gl.glViewport(screenX, screenY, screenWidth, screenHeight);
        camera.viewportWidth = camera.viewportWidth = worldWidth;
        camera.viewportHeight = camera.viewportHeight = worldHeight;
        if (centerCamera) camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        camera.update();
    }

    public final void update(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight, false);
    }

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        apply(centerCamera);
    }

    // screen pixels (origin top-left) -> world
    public <T extends Vector2> T unproject(T screenCoords) {
        Vector3 v = new Vector3(screenCoords.x, screenCoords.y, 1);
        camera.unproject(v, screenX, screenY, screenWidth, screenHeight);
        screenCoords.set(v.x, v.y);
        return screenCoords;
    }

    // world -> screen pixels (origin bottom-left)
    public <T extends Vector2> T project(T worldCoords) {
        Vector3 v = new Vector3(worldCoords.x, worldCoords.y, 1);
        camera.project(v, screenX, screenY, screenWidth, screenHeight);
        worldCoords.set(v.x, v.y);
        return worldCoords;
    }

    public <T extends Vector3> T unproject(T screenCoords) {
        return camera.unproject(screenCoords, screenX, screenY, screenWidth, screenHeight);
    }

    public <T extends Vector3> T project(T worldCoords) {
        return camera.project(worldCoords, screenX, screenY, screenWidth, screenHeight);
    }

    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public float getWorldWidth() { return worldWidth; }
    public float getWorldHeight() { return worldHeight; }
    public void setWorldWidth(float w) { worldWidth = w; }
    public void setWorldHeight(float h) { worldHeight = h; }

    public void setWorldSize(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenX() { return screenX; }
    public int getScreenY() { return screenY; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
}
