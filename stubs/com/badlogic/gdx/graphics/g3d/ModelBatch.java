// Stand-in for libGDX's ModelBatch. Draws nothing.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ModelBatch {
    private final BaseShaderProvider shaderProvider;
    private Camera camera;

    public ModelBatch(BaseShaderProvider shaderProvider) {
        this.shaderProvider = shaderProvider;
    }

    public void begin(Camera camera) {
        if (this.camera != null) throw new GdxRuntimeException("Call end() first.");
        this.camera = camera;
    }

    /** render: each material of the instance gets its shader from the provider, as the engine does. */
    public void render(ModelInstance instance, Environment environment) {
        if (camera == null) throw new GdxRuntimeException("Call begin() first.");
        // Only looks up each material's shader; libGDX queues the instance's renderables and draws
        // them at end().
        for (Material material : instance.materials) {
            Renderable renderable = new Renderable();
            renderable.material = material;
            renderable.environment = environment;
            shaderProvider.getShader(renderable);
        }
    }

    public void end() {
        if (camera == null) throw new GdxRuntimeException("Call begin() first.");
        camera = null;
    }

    public void dispose() {
        shaderProvider.dispose();
    }
}
