// Stand-in for libGDX's Sound: no output.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    public Sound(FileHandle file) {
        try {
            file.read().close();
        } catch (java.io.IOException ignored) {
        }
    }

    /**
     * Every call returns id 1; libGDX gives each play a new id.
     */
    public long play() { return 1; }
    public long play(float volume) { return 1; }
    public void stop() {}
    public void setVolume(long soundId, float volume) {}
    public void dispose() {}
}
