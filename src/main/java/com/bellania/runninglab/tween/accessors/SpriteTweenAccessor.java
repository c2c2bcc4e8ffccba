/*
 * Maps tween types onto Sprite properties: 1 is x, 2 is y, 3 is both, 4 is alpha alone and 5 is
 * the full colour. getValues returns the slot count each type needs (1, 1, 2, 1 and 4), and
 * unknown types return 0 and are ignored on set.
 */
package com.bellania.runninglab.tween.accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTweenAccessor implements TweenAccessor<Sprite> {

    @Override
    public void setValues(Sprite sprite, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // x
                 sprite.setX(newValues[0]);
                 break;
            case 2: // y
                sprite.setY(newValues[0]);
                break;
            case 3: // x and y
                // setPosition moves both coordinates in one call, so a type 3 tween drives a
                // diagonal move with one timeline.
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            case 4: // alpha
                // setAlpha changes only the alpha channel, leaving r, g and b as they are, unlike
                // type 5.
                sprite.setAlpha(newValues[0]);
                break;
            case 5: // color
                sprite.setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                 break;
        }

    }

    @Override
    public int getValues(Sprite sprite, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // x
                returnValues[0] = sprite.getX();
                return 1;
            case 2: // y
                returnValues[0] = sprite.getY();
                return 1;
            case 3: // x and y
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                return 2;
            case 4: // alpha
                // Alpha is read from getColor().a, the same channel that setAlpha writes.
                returnValues[0] = sprite.getColor().a;
                return 1;
            case 5: // color
                returnValues[0] = sprite.getColor().r;
                returnValues[1] = sprite.getColor().g;
                returnValues[2] = sprite.getColor().b;
                returnValues[3] = sprite.getColor().a;

                // Four slots, in the order r, g, b, a that setColor expects on the way back.
                return 4;
            default:
                return 0;
        }
    }

}
