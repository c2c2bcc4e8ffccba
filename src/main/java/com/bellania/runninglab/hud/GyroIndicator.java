/*
 * Draws a tilt indicator: a background, a needle from the box centre pointing along the (gyroX,
 * gyroY) vector with length proportional to its magnitude, and a knob over the needle's base.
 * Callers set the box with setBounds and drive gyroX and gyroY before calling draw.
 */
package com.bellania.runninglab.hud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.tween.accessors.FloatValue;

public class GyroIndicator {
    private float x, y;
    private float width, height;

    public FloatValue gyroX;
    public FloatValue gyroY;

    // Textures
    private TextureRegion knobRegion;
    private TextureRegion backgroundRegion;
    private TextureRegion needleRegion;

    public GyroIndicator(GameAssets assets) {
        gyroX = new FloatValue(0);
        gyroY = new FloatValue(0);

        knobRegion = assets.getMazeTextures().findRegion("GyroIndicatorKnob");
        backgroundRegion = assets.getMazeTextures().findRegion("MovementIndicatorBg");
        needleRegion = assets.getMazeTextures().findRegion("MovementIndicatorNeedle");
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void draw(SpriteBatch spriteBatch) {
        spriteBatch.draw(backgroundRegion, x, y, width, height);

        float knobWidth = width/5;
        float needleWidth = knobWidth*0.7f;

        float centerX = x+(width/2);
        float centerY = y+(height/2);

        // A magnitude of 1 reaches 86% of the half-width; width 200 gives a needle 86 long.
        float needleMaxDistance = width*0.5f*0.86f;

        float distanceX = gyroX.value;
        float distanceY = gyroY.value;

        float distance = (float) (Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2)));

        float needleDistance = distance*needleMaxDistance;

        // The needle region points up, so 90 is subtracted: gyro (1, 0) gives heading -90, turning
        // the needle clockwise to point right.
        float heading = (float)Math.atan2(distanceY, distanceX)*MathUtils.radiansToDegrees-90;

        // The rotation origin is the needle's bottom centre, placed at the box centre, so the
        // needle pivots there.
        spriteBatch.draw(needleRegion, centerX-(needleWidth*0.5f), centerY, needleWidth*0.5f, 0, needleWidth, needleDistance, 1, 1, heading);

        // Drawn last so the knob covers the needle's pivot.
        spriteBatch.draw(knobRegion, centerX-(knobWidth*0.5f), centerY-(knobWidth*0.5f), 0, 0, knobWidth, knobWidth, 1, 1, 0);
    }
}
