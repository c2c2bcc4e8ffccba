// Stand-in for libGDX's Timer (scrambled name of com.badlogic.gdx.utils.Timer); YuEQan.NiwbyP is Timer.Task.
package com.badlogic.gdx.utils;

public class YuEQan extends Timer {
    public abstract static class NiwbyP extends Timer.Task {
    }
}
