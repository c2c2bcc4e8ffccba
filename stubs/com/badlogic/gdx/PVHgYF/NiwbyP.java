// Stand-in for libGDX's Music (scrambled name of com.badlogic.gdx.audio.Music).
package com.badlogic.gdx.PVHgYF;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public class NiwbyP extends Music {
    public NiwbyP(FileHandle file) {
        super(file);
    }
}
