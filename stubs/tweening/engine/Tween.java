// Stand-in for the Universal Tween Engine's Tween under its real name (the scrambled dPdsJq.dPdsJq.bhqZqV holds the code).
package tweening.engine;

import dPdsJq.dPdsJq.PYTHYK;
import dPdsJq.dPdsJq.bhqZqV;

public class Tween extends bhqZqV {
    private Tween() {
        super(null);
    }

    public static void setCombinedAttributesLimit(int limit) {
        aurelienribon.tweenengine.Tween.setCombinedAttributesLimit(limit);
    }

    public static void setWaypointsLimit(int limit) {
        aurelienribon.tweenengine.Tween.setWaypointsLimit(limit);
    }

    // one registry: the engine's own
    public static void registerAccessor(Class<?> someClass, PYTHYK<?> accessor) {
        aurelienribon.tweenengine.Tween.registerAccessor(someClass, accessor);
    }
}
