/*
 * Draws a short message above a world position projected to the screen through a camera, with
 * alpha taken from a tweenable FloatValue and the rest of the colour fixed. The text is centred on
 * the projected point, lifted 25 units and kept inside the given screen width.
 */
package com.bellania.runninglab.hud;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import com.bellania.runninglab.tween.accessors.FloatValue;

public class FloatingLabel {
    private int duration;

    private String message;
    private BitmapFont font;

    private Color color;

    public Vector2 position;

    public FloatValue alpha = new FloatValue(0);

    public FloatingLabel(String message, int duration, BitmapFont font, Color color) {
        this.duration = duration;
        this.message = message;
        this.font = font;
        this.color = color;

        position = new Vector2();
    }

    /**
     * Builds a new GlyphLayout on every call to measure the message.
     */
    public float measureWidth(BitmapFont font) {
        GlyphLayout layout = new GlyphLayout(font, message);

        return layout.width;
    }

    public int getDuration() {
        return duration;
    }

    public void draw(SpriteBatch spriteBatch, float width, OrthographicCamera hudCamera, Camera camera, float time) {
        float messageWidth = measureWidth(font);
        font.setColor(color.r, color.g, color.b, alpha.value);

        Vector3 worldVector = new Vector3(position.x, position.y, 5);
        // project writes the screen coordinates of the world point into the vector.
        worldVector = camera.project(worldVector);

        float textX = worldVector.x - (messageWidth/2);

        // Don't draw off screen
        if(textX < 0) { textX = 0; }
        // Checked after the left clamp, so a message wider than the screen ends at a negative x;
        // width 800, message 100 at projected x 780 gives 730, then 700.
        if((textX+messageWidth) > width) { textX = width - messageWidth; }

        font.draw(spriteBatch, message, textX, worldVector.y+25);

        // Resets the font to opaque white so later text drawn with it is not tinted or faded.
        font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
