// Stand-in for libGDX's Graphics (real names; the scrambled ones delegate).
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();

    int getFramesPerSecond();

    default long getFrameId() {
        return 0;
    }
}
