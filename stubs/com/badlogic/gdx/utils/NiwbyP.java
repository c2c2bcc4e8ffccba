// Stand-in for libGDX's Array (scrambled name of com.badlogic.gdx.utils.Array).
package com.badlogic.gdx.utils;

public class NiwbyP<T> extends Array<T> {
    public NiwbyP() {
    }

    public NiwbyP(int capacity) {
        super(capacity);
    }

    public NiwbyP(Array<? extends T> other) {
        super(other);
    }
}
