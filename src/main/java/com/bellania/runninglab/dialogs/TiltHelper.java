/*
 * Turns device tilt or mouse position into a two-axis tilt vector, writing into the caller's
 * vector and returning it. On platforms other than Android, iOS or desktop, the vector is returned
 * unchanged.
 */
package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class TiltHelper {
    // Mobile platforms read the accelerometer, the desktop uses the pointer position instead.
    public static Vector2 computeTilt(Vector2 sharedTilt, float accSensitivity, float accYOffset, boolean flipTilt) {
        int flipped = 1;
        if ((Gdx.app.getType() == Application.ApplicationType.Android) || (Gdx.app.getType() == Application.ApplicationType.iOS)) {
            // The sign follows the accelerometer Z direction only when flipTilt is set; otherwise
            // it stays 1.
            flipped = Gdx.input.getAccelerometerZ() >= 0 ? 1 : -1;
            flipped = (!flipTilt ? 1 : flipped);
            sharedTilt.x = -(Gdx.input.getAccelerometerX()) * accSensitivity * 16f * flipped;
            // accYOffset is subtracted before scaling, so a device held at that Y reading gives
            // zero Y tilt.
            sharedTilt.y = -(Gdx.input.getAccelerometerY() - accYOffset) * accSensitivity * 16f * flipped;
        }
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // The pointer at screen center gives 0, the right edge +30 and the left edge -30. Y is
            // negated so the top edge gives +30.
            sharedTilt.x = (((float) Gdx.input.getX() / Gdx.graphics.getWidth()) - 0.5f) * 60f;
            sharedTilt.y = (((float) Gdx.input.getY() / Gdx.graphics.getHeight()) - 0.5f) * -60f;
        }
        return sharedTilt;
    }
}
