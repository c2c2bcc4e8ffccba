// Stand-in for libGDX's GL20 (scrambled name of com.badlogic.gdx.graphics.GL20): every call is a no-op.
package com.badlogic.gdx.graphics;

public interface Mugngj extends GL20 {
}
