/*
 * Lists the four level themes; the tutorial's randomizeTheme always sets Winter.
 */
package com.bellania.runninglab.gameover;

public enum LevelTheme
{
    Winter,
    Ruin,
    Desert,
    Lab
}
