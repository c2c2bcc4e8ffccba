// Stand-in for libGDX's Graphics.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();

    int getFramesPerSecond();

    /**
     * Fixed 0 here; libGDX backends count frames.
     */
    default long getFrameId() {
        return 0;
    }
}
