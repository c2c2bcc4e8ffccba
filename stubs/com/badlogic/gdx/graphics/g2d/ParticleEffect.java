// Stand-in for libGDX's ParticleEffect (real name; the code lives in its scrambled twin g2d.Mugngj).
package com.badlogic.gdx.graphics.g2d;

public class ParticleEffect extends Mugngj {
    public ParticleEffect() {
    }

    public ParticleEffect(Mugngj effect) {
        super(effect);
    }
}
