// Stand-in for libGDX's Net (real names; the scrambled one delegates).
package com.badlogic.gdx;

public interface Net {
    boolean openURI(String uri);
}
