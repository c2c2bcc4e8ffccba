// Stand-in for libGDX's DefaultShader (scrambled name of com.badlogic.gdx.graphics.g3d.shaders.DefaultShader).
package com.badlogic.gdx.graphics.g3d.yclEqm;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class tgaPAS extends DefaultShader {
    public tgaPAS(Renderable renderable, Config config, ShaderProgram program) {
        super(renderable, config, program);
    }

    /** Stand-in for DefaultShader.Config (its scrambled name). */
    public static class NiwbyP extends DefaultShader.Config {
    }
}
