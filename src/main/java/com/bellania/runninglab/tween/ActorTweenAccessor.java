/*
 * Lets the tween engine animate a Button's position and colour. getValues copies the values chosen
 * by a tween type into the engine's array and returns how many it wrote, and setValues writes the
 * interpolated values back in the same order. Each constant selects one of five value sets, so
 * both switches must agree on the count and order for every type.
 */
package com.bellania.runninglab.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class ActorTweenAccessor implements TweenAccessor<Button> {

    public static final int POSITION_XY = 3;
    public static final int POSITION_Y = 2;
    public static final int POSITION_X = 1;
    public static final int OPACITY = 4;
    public static final int OPACITY_COLOR = 5;

    @Override
    public void setValues(Button target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.setX(newValues[0]);
                break;

            case POSITION_Y:
                target.setY(newValues[0]);
                break;

            case POSITION_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;

            case OPACITY:
                // Red, green and blue are forced to 1 along with the alpha, so tweening this type
                // clears any tint on the button.
                target.setColor(1, 1, 1, newValues[0]);
                break;

            case OPACITY_COLOR:
                target.setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;

            // An unknown type leaves the button unchanged.
            default:
                break;
        }
    }

    @Override
    public int getValues(Button target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getX();
                return 1;

            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;

            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;

            case OPACITY:
                returnValues[0] = target.getColor().a;
                return 1;

            case OPACITY_COLOR:
                // Channel order is the same four values, alpha last, that setValues receives for
                // OPACITY_COLOR.
                returnValues[0] = target.getColor().r;
                returnValues[1] = target.getColor().g;
                returnValues[2] = target.getColor().b;
                returnValues[3] = target.getColor().a;
                return 4;

            default:
                // Returning 0 tells the engine there are no values to tween for an unknown type.
                return 0;
        }
    }
}
