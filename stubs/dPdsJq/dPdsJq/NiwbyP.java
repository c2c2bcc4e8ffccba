// Stand-in for the Universal Tween Engine's BaseTween (scrambled name): a thin handle over an aurelienribon.tweenengine tween.
package dPdsJq.dPdsJq;

import aurelienribon.tweenengine.BaseTween;

public abstract class NiwbyP<T> {
    protected final BaseTween<?> tween;

    protected NiwbyP(BaseTween<?> tween) {
        this.tween = tween;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    // delay
    public T eamwaP(float delay) {
        tween.delay(delay);
        return self();
    }

    // setCallback: the callback gets this handle as its source
    public T eamwaP(final OlKYrC callback) {
        tween.setCallback((type, source) -> callback.eamwaP(type, this));
        return self();
    }

    // start(manager)
    public T eamwaP(HqDYys manager) {
        tween.start(manager);
        return self();
    }

    // isFinished
    public boolean DvCUWW() {
        return tween.isFinished();
    }

    // kill
    public void SVnzuR() {
        tween.kill();
    }

    // free
    public void jhiTND() {
        tween.free();
    }

    // update
    public void XCgqlj(float delta) {
        tween.update(delta);
    }
}
