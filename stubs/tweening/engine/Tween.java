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
    @SuppressWarnings("unchecked")
    public static void registerAccessor(Class<?> someClass, PYTHYK<?> accessor) {
        aurelienribon.tweenengine.Tween.registerAccessor(someClass, accessor);
        // in libGDX txIBZd and Vector2 are one class: its accessor also serves vectors made under the real name
        if (someClass == com.badlogic.gdx.math.txIBZd.class) {
            final PYTHYK<com.badlogic.gdx.math.txIBZd> twin = (PYTHYK<com.badlogic.gdx.math.txIBZd>) accessor;
            aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.math.Vector2.class,
                    new aurelienribon.tweenengine.TweenAccessor<com.badlogic.gdx.math.Vector2>() {
                        public int getValues(com.badlogic.gdx.math.Vector2 v, int type, float[] values) {
                            return twin.getValues(new com.badlogic.gdx.math.txIBZd(v), type, values);
                        }

                        public void setValues(com.badlogic.gdx.math.Vector2 v, int type, float[] values) {
                            com.badlogic.gdx.math.txIBZd t = new com.badlogic.gdx.math.txIBZd(v);
                            twin.setValues(t, type, values);
                            v.set(t);
                        }
                    });
        }
    }
}
