// Stand-in for libGDX's BaseShader: keeps the registered uniforms and their setters; sets nothing on the GPU.
package com.badlogic.gdx.graphics.g3d.shaders;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShader implements Shader {
    public interface Setter {
        void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes);
    }

    public abstract static class LocalSetter implements Setter {
    }

    public static class Uniform {
        private final String alias;
        private final long materialMask;

        public Uniform(String alias, long materialMask) {
            this.alias = alias;
            this.materialMask = materialMask;
        }
    }

    private final List<Uniform> uniforms = new ArrayList<>();
    private final List<Setter> setters = new ArrayList<>();

    public int register(Uniform uniform, Setter setter) {
        uniforms.add(uniform);
        setters.add(setter);
        return uniforms.size() - 1;
    }

    public boolean set(int uniform, float value) {
        // Sets nothing; libGDX also sets the value on the program when the uniform has a location.
        return uniform >= 0 && uniform < uniforms.size();
    }
}
