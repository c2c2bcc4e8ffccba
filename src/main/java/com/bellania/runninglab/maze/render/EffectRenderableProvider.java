package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;

public class EffectRenderableProvider extends BaseShaderProvider {
    public final DefaultShader.Config effectProvider;

    public EffectRenderableProvider() {
        this(null);
    }

    public EffectRenderableProvider(DefaultShader.Config effect) {
        // A null effect gets a fresh default provider, so effectProvider is never null.
        effectProvider = (effect == null) ? new DefaultShader.Config() : effect;
    }

    @Override
    protected Shader createShader(Renderable renderable) {
        // Every renderable gets its own GlowShader, and all of them share this one provider.
        return new GlowShader(renderable, effectProvider);
    }
}
