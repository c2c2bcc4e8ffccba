package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.yclEqm.tgaPAS;

public class EffectRenderableProvider extends com.badlogic.gdx.graphics.g3d.JXymgf.NiwbyP {
    public final tgaPAS.NiwbyP effectProvider;

    public EffectRenderableProvider() {
        this(null);
    }

    public EffectRenderableProvider(tgaPAS.NiwbyP effect) {
        // A null effect gets a fresh default provider, so effectProvider is never null.
        effectProvider = (effect == null) ? new tgaPAS.NiwbyP() : effect;
    }

    @Override
    protected Shader createShader(Renderable renderable) {
        // Every renderable gets its own GlowShader, and all of them share this one provider.
        return new GlowShader(renderable, effectProvider);
    }
}
