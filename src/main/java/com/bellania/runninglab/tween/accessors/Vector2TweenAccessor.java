package com.bellania.runninglab.tween.accessors;

import com.badlogic.gdx.math.txIBZd;

/**
 * Vector accessor. Types 1 and 2 use a single slot, and type 3 uses slot 0 for x and slot 1 for y.
 */
public class Vector2TweenAccessor implements dPdsJq.dPdsJq.PYTHYK<txIBZd> {

    @Override
    public void XCgqlj(txIBZd vector, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // x
                 vector.x = newValues[0];
                 break;
            case 2: // y
                 vector.y = newValues[0];
                 break;
            case 3: // x and y
                 vector.x = newValues[0];
                 vector.y = newValues[1];
                 break;
        }

    }

    @Override
    public int eamwaP(txIBZd vector, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // x
                returnValues[0] = vector.x;
                return 1;
            case 2: // y
                returnValues[0] = vector.y;
                return 1;
            case 3: // x and y
                returnValues[0] = vector.x;
                returnValues[1] = vector.y;
                return 2;
            default:
                return 0;
        }
    }

}
