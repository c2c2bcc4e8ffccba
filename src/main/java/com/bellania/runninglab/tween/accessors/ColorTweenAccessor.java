package com.bellania.runninglab.tween.accessors;

import com.badlogic.gdx.graphics.g3d.PVHgYF.bhqZqV;

/**
 * Color Tween Accessor
 */
public class ColorTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<bhqZqV> {

    @Override
    public void XCgqlj(bhqZqV color, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                color.eamwaP.RCTCkW = newValues[0];
                color.eamwaP.WiqAVF = newValues[1];
                color.eamwaP.FFpYbZ = newValues[2];
                color.eamwaP.DbbTjA = newValues[3];
                break;
        }
    }

    @Override
    public int eamwaP(bhqZqV color, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = color.eamwaP.RCTCkW;
                returnValues[1] = color.eamwaP.WiqAVF;
                returnValues[2] = color.eamwaP.FFpYbZ;
                returnValues[3] = color.eamwaP.DbbTjA;
                return 4;
            default:
                return 0;
        }
    }

}
