/*
 * Draws a debug overlay of the frame rate and named debug values in screen pixels, and also acts
 * as an input processor that can toggle it. init must run before getInstance returns anything but
 * null. resize keeps the overlay's own camera matched to the window and loads its projection into
 * the batch. render draws only while visible, which setVisible or a corner touch switches.
 */
package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.bellania.runninglab.GameAssets;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FpsOverlay extends InputAdapter {

    /**
     * Set by the first init call only, so later init calls keep the first font.
     */
    private static FpsOverlay instance;
    /**
     * Maps a label to its value text; render draws one line per entry in Hashtable key order,
     * which is not fixed.
     */
    private Map<String, String> debugValues = new Hashtable<>();
    private OrthographicCamera camera;
    private BitmapFont font;
    private boolean visible;
    private List<String> lines = new ArrayList<>();
    private SpriteBatch batch = new SpriteBatch();

    /**
     * Centers the camera on half the viewport so that drawing coordinate (0,0) is the bottom-left
     * pixel.
     */
    private FpsOverlay(GameAssets assets) {
        font = assets.getSmallFont();
        font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.x = camera.viewportWidth * 0.5f;
        camera.position.y = camera.viewportHeight * 0.5f;
    }

    public static FpsOverlay getInstance() {
        return instance;
    }

    public static void init(GameAssets gameAssets) {
        if (instance == null) {
            instance = new FpsOverlay(gameAssets);
        }
    }

    public void resize(int width, int height) {
        // setToOrtho already centers the camera; the next two lines set the same center explicitly
        // before update builds the combined matrix.
        camera.setToOrtho(false, width, height);
        camera.position.x = camera.viewportWidth * 0.5f;
        camera.position.y = camera.viewportHeight * 0.5f;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * y is the baseline of the FPS line, and entry n is drawn n line heights lower: with y=700 and
     * a 20-pixel line height, the first entry is at 680. All text starts at x=0.
     */
    public void render(float y, float x) {
        if (visible) {
            batch.begin();
            font.setColor(1.0f,1.0f,1.0f,1.0f);
            font.draw(batch,"FPS: "+Gdx.graphics.getFramesPerSecond(),0,y);
            int line = 1;
            for (String key : debugValues.keySet()) {
                font.draw(batch,key+": "+debugValues.get(key),0,y-font.getLineHeight()*line);
                line++;
            }
            batch.end();
            lines.clear();

        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    // A touch in the top-left corner of the screen toggles the overlay.
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // On a 1280x720 screen, only touches with screenX below 128 and screenY below 72 toggle,
        // since libGDX counts screenY from the top.
        if (screenX < (Gdx.graphics.getWidth()*0.1f)) {
            if (screenY < (Gdx.graphics.getHeight()*0.1f)) {
                this.visible = !this.visible;
            }
        }
        // Returns false so the touch still reaches other input processors.
        return false;
    }

}
