// Stand-in for libGDX's DefaultShader.
package com.badlogic.gdx.graphics.g3d.shaders;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class DefaultShader extends BaseShader {
    public static class Config {
        public String vertexShader;
        public String fragmentShader;
    }

    public static class Inputs {
    }

    public static class Setters {
    }

    /** The prefix's defines, one per attribute type it knows: "#define <alias>Flag". */
    private static final long[] KNOWN = {ColorAttribute.Diffuse, ColorAttribute.AmbientLight, ColorAttribute.Fog,
            TextureAttribute.Diffuse, TextureAttribute.Specular, BlendingAttribute.Type};
    private static final String[] FLAGS = {"diffuseColorFlag", "ambientLightFlag", "fogFlag",
            "diffuseTextureFlag", "specularTextureFlag", "blendedFlag"};

    private final ShaderProgram program;
    private final long attributesMask;

    public DefaultShader(Renderable renderable, Config config, ShaderProgram program) {
        this.program = program;
        this.attributesMask = maskOf(renderable);
    }

    private static long maskOf(Renderable renderable) {
        long mask = 0;
        if (renderable.material != null) mask |= renderable.material.getMask();
        if (renderable.environment != null) mask |= renderable.environment.getMask();
        return mask;
    }

    @Override
    public boolean canRender(Renderable renderable) {
        // Compares only the attribute masks; libGDX also compares the vertex attributes and
        // whether lighting is used.
        return maskOf(renderable) == attributesMask;
    }

    public static String createPrefix(Renderable renderable, Config config) {
        long mask = maskOf(renderable);
        StringBuilder prefix = new StringBuilder();
        // Only these six flags; libGDX's prefix adds many more, such as lighting defines.
        for (int i = 0; i < KNOWN.length; i++)
            if ((mask & KNOWN[i]) != 0) prefix.append("#define ").append(FLAGS[i]).append('\n');
        return prefix.toString();
    }
}
