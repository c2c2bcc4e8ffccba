// Stand-in for the Universal Tween Engine's TweenAccessor (scrambled name); bridges to aurelienribon.tweenengine.TweenAccessor.
package dPdsJq.dPdsJq;

import aurelienribon.tweenengine.TweenAccessor;

public interface PYTHYK<T> extends TweenAccessor<T> {
    int eamwaP(T target, int tweenType, float[] returnValues);

    void XCgqlj(T target, int tweenType, float[] newValues);

    @Override
    default int getValues(T target, int tweenType, float[] returnValues) {
        return eamwaP(target, tweenType, returnValues);
    }

    @Override
    default void setValues(T target, int tweenType, float[] newValues) {
        XCgqlj(target, tweenType, newValues);
    }
}
