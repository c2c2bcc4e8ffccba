// Stand-in for libGDX's g3d Shader.
package com.badlogic.gdx.graphics.g3d;

public interface Shader {
    boolean canRender(Renderable renderable);
}
