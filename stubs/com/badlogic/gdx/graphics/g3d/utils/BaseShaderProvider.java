// Stand-in for libGDX's BaseShaderProvider.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShaderProvider {
    private final List<Shader> shaders = new ArrayList<>();

    /** A shader that can render the renderable: one made before, else a new one from createShader. */
    public Shader getShader(Renderable renderable) {
        for (Shader shader : shaders)
            if (shader.canRender(renderable)) return shader;
        Shader shader = createShader(renderable);
        shaders.add(shader);
        return shader;
    }

    protected abstract Shader createShader(Renderable renderable);

    public void dispose() {
        // Clears without disposing; libGDX disposes each shader first.
        shaders.clear();
    }
}
