// Stand-in for libGDX's ScreenViewport (scrambled name of com.badlogic.gdx.utils.viewport.ScreenViewport): one world unit per pixel.
package com.badlogic.gdx.utils.BExYAr;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.LERwTt;
import com.badlogic.gdx.utils.viewport.Viewport;

public class tgaPAS extends Viewport {
    private float unitsPerPixel = 1;

    public tgaPAS() {
        this(new LERwTt());
    }

    public tgaPAS(Camera camera) {
        setCamera(camera);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        setScreenBounds(0, 0, screenWidth, screenHeight);
        setWorldSize(screenWidth * unitsPerPixel, screenHeight * unitsPerPixel);
        apply(centerCamera);
    }

    public void setUnitsPerPixel(float unitsPerPixel) {
        this.unitsPerPixel = unitsPerPixel;
    }
}
