// Stand-in for libGDX's ModelBatch (scrambled name of com.badlogic.gdx.graphics.g3d.ModelBatch). Draws nothing.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;

public class Mugngj {
    private final com.badlogic.gdx.graphics.g3d.JXymgf.NiwbyP shaderProvider;
    private Camera camera;

    public Mugngj(com.badlogic.gdx.graphics.g3d.JXymgf.NiwbyP shaderProvider) {
        this.shaderProvider = shaderProvider;
    }

    /** begin */
    public void eamwaP(Camera camera) {
        if (this.camera != null) throw new com.badlogic.gdx.utils.LERwTt("Call end() first.");
        this.camera = camera;
    }

    /** render: each material of the instance gets its shader from the provider, as the engine does. */
    public void eamwaP(ModelInstance instance, bhqZqV environment) {
        if (camera == null) throw new com.badlogic.gdx.utils.LERwTt("Call begin() first.");
        for (Material material : instance.materials) {
            Renderable renderable = new Renderable();
            renderable.cNPYAC = material;
            renderable.WLcnOh = environment;
            shaderProvider.getShader(renderable);
        }
    }

    /** end */
    public void XCgqlj() {
        if (camera == null) throw new com.badlogic.gdx.utils.LERwTt("Call begin() first.");
        camera = null;
    }

    /** dispose */
    public void Hwhyyc() {
        shaderProvider.dispose();
    }
}
