package com.bellania.runninglab.tween;

import com.badlogic.gdx.scenes.scene2d.ui.NiwbyP;

import dPdsJq.dPdsJq.PYTHYK;

/**
 * Tween accessor for actors: the tween type selects which values are written and read; both
 * methods must agree on slot order per type.
 */
public class ActorTweenAccessor implements PYTHYK<NiwbyP> {

    public static final int POSITION_XY = 3;
    public static final int POSITION_Y = 2;
    public static final int POSITION_X = 1;
    public static final int OPACITY = 4;
    public static final int OPACITY_COLOR = 5;

    @Override
    public void XCgqlj(NiwbyP target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.XCgqlj(newValues[0]);
                break;

            case POSITION_Y:
                target.WLcnOh(newValues[0]);
                break;

            case POSITION_XY:
                target.eamwaP(newValues[0], newValues[1]);
                break;

            case OPACITY:
                // Opacity alone keeps the colour channels fixed at 1, so any tint is replaced by
                // white at the new alpha.
                target.XCgqlj(1, 1, 1, newValues[0]);
                break;

            case OPACITY_COLOR:
                target.XCgqlj(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;

            default:
                break;
        }
    }

    @Override
    public int eamwaP(NiwbyP target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.FPVLSf();
                return 1;

            case POSITION_Y:
                returnValues[0] = target.tGcUhS();
                return 1;

            case POSITION_XY:
                returnValues[0] = target.FPVLSf();
                returnValues[1] = target.tGcUhS();
                return 2;

            case OPACITY:
                returnValues[0] = target.iWfATD().DbbTjA;
                return 1;

            case OPACITY_COLOR:
                // Channel order is the same four values, alpha last, that XCgqlj receives for
                // OPACITY_COLOR.
                returnValues[0] = target.iWfATD().RCTCkW;
                returnValues[1] = target.iWfATD().WiqAVF;
                returnValues[2] = target.iWfATD().FFpYbZ;
                returnValues[3] = target.iWfATD().DbbTjA;
                return 4;

            default:
                return 0;
        }
    }
}
