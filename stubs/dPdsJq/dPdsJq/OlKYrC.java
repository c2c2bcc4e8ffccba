// Stand-in for the Universal Tween Engine's TweenCallback (scrambled name); the tween wrapper hands it the engine's events.
package dPdsJq.dPdsJq;

public interface OlKYrC {
    void eamwaP(int type, NiwbyP<?> source);
}
