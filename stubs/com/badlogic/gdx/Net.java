// Stand-in for libGDX's Net.
package com.badlogic.gdx;

public interface Net {
    boolean openURI(String uri);
}
