package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;

public class EffectRenderableProvider extends BaseShaderProvider {
    public final DefaultShader.Config config;

    public EffectRenderableProvider() {
        this(null);
    }

    public EffectRenderableProvider(DefaultShader.Config config) {
        // A null config gets a fresh default one, so this config is never null.
        this.config = (config == null) ? new DefaultShader.Config() : config;
    }

    @Override
    protected Shader createShader(Renderable renderable) {
        // Every renderable gets its own GlowShader, and all of them share this one config.
        return new GlowShader(renderable, config);
    }
}
