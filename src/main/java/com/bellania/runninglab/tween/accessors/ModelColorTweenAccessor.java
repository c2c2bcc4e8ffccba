package com.bellania.runninglab.tween.accessors;

import com.badlogic.gdx.graphics.g3d.dPdsJq.tgaPAS;

/**
 * Color Tween Accessor
 */
public class ModelColorTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<tgaPAS> {

    @Override
    public void XCgqlj(tgaPAS colorAttribute, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                colorAttribute.CVEXeU.RCTCkW = newValues[0];
                colorAttribute.CVEXeU.WiqAVF = newValues[1];
                colorAttribute.CVEXeU.FFpYbZ = newValues[2];
                colorAttribute.CVEXeU.DbbTjA = newValues[3];
                break;
        }
    }

    @Override
    public int eamwaP(tgaPAS colorAttribute, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = colorAttribute.CVEXeU.RCTCkW;
                returnValues[1] = colorAttribute.CVEXeU.WiqAVF;
                returnValues[2] = colorAttribute.CVEXeU.FFpYbZ;
                returnValues[3] = colorAttribute.CVEXeU.DbbTjA;
                return 4;
            default:
                return 0;
        }
    }

}
