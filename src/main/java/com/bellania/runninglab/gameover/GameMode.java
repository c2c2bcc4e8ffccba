/*
 * Names three game modes, Normal, PlayAsGuest and Tutorial, with no data attached.
 */
package com.bellania.runninglab.gameover;

public enum GameMode {
    Normal,
    PlayAsGuest,
    Tutorial
}
