// Stand-in for the Universal Tween Engine's Tween (scrambled name; tweening.engine.Tween is its real-named twin and extends it).
package dPdsJq.dPdsJq;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

public class bhqZqV extends NiwbyP<bhqZqV> {
    protected bhqZqV(Tween tween) {
        super(tween);
    }

    // to(target, type, duration)
    public static bhqZqV eamwaP(Object target, int tweenType, float duration) {
        return new bhqZqV(Tween.to(target, tweenType, duration));
    }

    // target(values)
    public bhqZqV WLcnOh(float... targetValues) {
        ((Tween) tween).target(targetValues);
        return this;
    }

    // ease
    public bhqZqV eamwaP(TweenEquation easing) {
        ((Tween) tween).ease(easing);
        return this;
    }
}
