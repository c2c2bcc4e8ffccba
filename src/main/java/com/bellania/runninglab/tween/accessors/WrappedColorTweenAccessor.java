package com.bellania.runninglab.tween.accessors;

/**
 * Color Tween Accessor
 */
public class WrappedColorTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<PVHgYF.CBqmGP> {

    /**
     * Only type 1 is handled. The four slots are passed to the wrapper in the same order the
     * getter reads them.
     */
    @Override
    public void XCgqlj(PVHgYF.CBqmGP wrapper, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // color
                wrapper.eamwaP(newValues[0], newValues[1], newValues[2], newValues[3]);
                break;
        }
    }

    @Override
    public int eamwaP(PVHgYF.CBqmGP wrapper, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color
                returnValues[0] = wrapper.oUjUBx().RCTCkW;
                returnValues[1] = wrapper.oUjUBx().WiqAVF;
                returnValues[2] = wrapper.oUjUBx().FFpYbZ;
                returnValues[3] = wrapper.oUjUBx().DbbTjA;
                return 4;
            default:
                return 0;
        }
    }

}
