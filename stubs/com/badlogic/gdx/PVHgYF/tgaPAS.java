// Stand-in for libGDX's Sound (scrambled name of com.badlogic.gdx.audio.Sound).
package com.badlogic.gdx.PVHgYF;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class tgaPAS extends Sound {
    public tgaPAS(FileHandle file) {
        super(file);
    }
}
