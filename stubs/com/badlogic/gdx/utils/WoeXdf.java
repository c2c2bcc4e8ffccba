// Stand-in for libGDX's Timer.Task (a second scrambled name of com.badlogic.gdx.utils.Timer.Task).
package com.badlogic.gdx.utils;

public abstract class WoeXdf extends Timer.Task {
}
