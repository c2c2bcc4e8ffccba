package com.bellania.runninglab.tween.accessors;

import com.badlogic.gdx.graphics.g2d.XfpIaB;

/**
 * Sprite accessor. Types 1 to 5 each write 1, 2 or 4 slots, and the setter and getter must keep
 * the same slot order per type.
 */
public class SpriteTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<XfpIaB> {

    @Override
    public void XCgqlj(XfpIaB sprite, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // x
                 sprite.eamwaP(newValues[0]);
                 break;
            case 2: // y
                sprite.XCgqlj(newValues[0]);
                break;
            case 3: // x and y
                // Slot 0 is x and slot 1 is y, matching the order in which case 3 of the getter
                // fills them.
                sprite.XCgqlj(newValues[0], newValues[1]);
                break;
            case 4: // alpha
                sprite.Hwhyyc(newValues[0]);
                break;
            case 5: // color
                // Colour uses four slots. Slot 3 is the same component the getter reads for alpha
                // in case 4.
                sprite.XCgqlj(newValues[0], newValues[1], newValues[2], newValues[3]);
                 break;
        }

    }

    @Override
    public int eamwaP(XfpIaB sprite, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // x
                returnValues[0] = sprite.XCgqlj();
                return 1;
            case 2: // y
                returnValues[0] = sprite.WLcnOh();
                return 1;
            case 3: // x and y
                returnValues[0] = sprite.XCgqlj();
                returnValues[1] = sprite.WLcnOh();
                return 2;
            case 4: // alpha
                returnValues[0] = sprite.oUjUBx().DbbTjA;
                return 1;
            case 5: // color
                returnValues[0] = sprite.oUjUBx().RCTCkW;
                returnValues[1] = sprite.oUjUBx().WiqAVF;
                returnValues[2] = sprite.oUjUBx().FFpYbZ;
                returnValues[3] = sprite.oUjUBx().DbbTjA;

                return 4;
            default:
                return 0;
        }
    }

}
