// Stand-in for libGDX's Music: no output, keeps its state.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
    private boolean playing, looping;
    private float volume = 1, position;

    // opens the file like the engine does, so a missing file fails
    public Music(FileHandle file) {
        try {
            file.read().close();
        } catch (java.io.IOException ignored) {
        }
    }

    protected Music() {
    }

    public void play() { playing = true; }
    public void start() { play(); }
    public void pause() { playing = false; }
    public void stop() { playing = false; position = 0; }
    public boolean isPlaying() { return playing; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public boolean isLooping() { return looping; }
    public void setVolume(float volume) { this.volume = volume; }
    public float getVolume() { return volume; }
    /**
     * Always 0 in this stub, unlike libGDX, where it follows playback.
     */
    public float getPosition() { return position; }
    public void dispose() { playing = false; }
}
