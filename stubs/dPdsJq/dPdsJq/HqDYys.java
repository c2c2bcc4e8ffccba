// Stand-in for the Universal Tween Engine's TweenManager (scrambled name); is the engine's manager.
package dPdsJq.dPdsJq;

import aurelienribon.tweenengine.TweenManager;

public class HqDYys extends TweenManager {
    // update
    public void eamwaP(float delta) {
        update(delta);
    }

    // killAll
    public void eamwaP() {
        killAll();
    }

    // killTarget
    public void eamwaP(Object target) {
        killTarget(target);
    }
}
