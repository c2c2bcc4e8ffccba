/*
 * A libGDX viewport whose world height is set by maxWorldHeight and whose world width follows the
 * screen's aspect ratio. On each update it computes a fitted viewport in pixels, converts leftover
 * screen height into extra world units, sets the world size, centres the screen bounds and applies
 * the camera.
 */
package com.bellania.runninglab.menu;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MaxHeightViewport extends Viewport {

    private float maxWorldHeight;

    public MaxHeightViewport(float maxWorldHeight) {
        this(maxWorldHeight, new OrthographicCamera());
    }

    public MaxHeightViewport(float maxWorldHeight, OrthographicCamera camera) {
        setMaxWorldHeight(maxWorldHeight);
        setCamera(camera);
    }

    public void setMaxWorldHeight(float maxWorldHeight) {
        this.maxWorldHeight = maxWorldHeight;
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // For example, on a 1920x1080 screen with maxWorldHeight 480, the ratio is 1.777 and the
        // world is 853.33 by 480 units.
        float screenRatio = screenWidth / (float) screenHeight;
        float worldWidth = maxWorldHeight * screenRatio;
        float worldHeight = maxWorldHeight;

        Vector2 scaled = Scaling.fit.apply(worldWidth, worldHeight, screenWidth, screenHeight);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);

        // Here scale converts world units to pixels and unscale converts pixels back to world
        // units. In the example, scale is 1920 / 853.33 = 2.25.
        float scale = viewportWidth / worldWidth;
        float unscale = worldWidth / viewportWidth;

        // Screen height not covered by the fitted viewport is converted into world units. In the
        // example, the fit uses all 1080 pixels, so this is 0.
        int leftoverHeight = screenHeight - viewportHeight;
        float extraWorldHeight = leftoverHeight * unscale;

        if (this.maxWorldHeight > 0) {
            extraWorldHeight = Math.min(extraWorldHeight, this.maxWorldHeight - maxWorldHeight);
        }

        worldHeight = maxWorldHeight + extraWorldHeight;
        viewportHeight = viewportHeight + Math.round(extraWorldHeight * scale);

        // The leftover margins are halved, so the viewport is centred on the screen. apply() then
        // updates the camera for the new world size.
        setWorldSize(worldWidth, worldHeight);
        setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
        apply(centerCamera);
    }
}
