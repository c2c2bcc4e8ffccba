/*
 * Extends libGDX's DefaultShader with a u_glow uniform fed from a GlowAttribute's intensity. The
 * two-argument constructor builds a preprocessor prefix, adding #define glowFlag when the
 * renderable's material or environment carries a GlowAttribute. It then takes the config's shader
 * sources or falls back to the internal UberShader3d files and compiles them with the prefix
 * prepended. The glow uniform is registered once the base class is set up. Shader sources are read
 * on first use and cached in static fields.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class GlowShader extends DefaultShader {
    /**
     * Shared scratch set reused by every collectAttributes call, so the returned object is
     * overwritten by the next call.
     */
    private static final Attributes cachedAttributes = new Attributes();
    public final int glowIndex;
    private static String vertexShaderSource;
    private static String fragmentShaderSource;

    public GlowShader(Renderable renderable, DefaultShader.Config config) {
        this(renderable, config, createPrefix(renderable, config));
    }

    public GlowShader(final Renderable renderable, final DefaultShader.Config config, final ShaderProgram shaderProgram) {
        super(renderable, config, shaderProgram);

        // Registration comes after super so the uniform joins the base shader's inputs; the
        // returned id is kept in glowIndex.
        glowIndex = register(GlowUniforms.glowUniform, GlowSetters.glowSetter);
    }

    public GlowShader(final Renderable renderable, final DefaultShader.Config config, final String prefix) {
        this(renderable, config, prefix, config.vertexShader != null ? config.vertexShader : getVertexShaderSource(),
                config.fragmentShader != null ? config.fragmentShader : getFragmentShaderSource());
    }

    public GlowShader(final Renderable renderable, final DefaultShader.Config config, final String prefix, final String vertexShader,
                      final String fragmentShader) {
        this(renderable, config, new ShaderProgram(prefix + vertexShader, prefix + fragmentShader));
    }

    public static String getFragmentShaderSource() {
        if (fragmentShaderSource == null)
            fragmentShaderSource = Gdx.files.internal("shaders/UberShader3d.fragment").readString();
        return fragmentShaderSource;
    }

    public static final Attributes collectAttributes(final Renderable renderable) {
        cachedAttributes.clear();

        // Material attributes are added first, then environment ones, and createPrefix tests the
        // resulting mask.
        if (renderable.material != null)
            cachedAttributes.set(renderable.material);
        if (renderable.environment != null)
            cachedAttributes.set(renderable.environment);

        return cachedAttributes;
    }

    public static String createPrefix(final Renderable renderable, final DefaultShader.Config config) {
        final long attributesMask = collectAttributes(renderable).getMask();

        String prefix = DefaultShader.createPrefix(renderable, config);

        // GlowAttribute.ID is used as a bit mask, and the define is added only when all of its
        // bits are present.
        if ((attributesMask & GlowAttribute.ID) == GlowAttribute.ID) prefix += "#define glowFlag\n";

        return prefix;
    }

    public static String getVertexShaderSource() {
        if (vertexShaderSource == null)
            vertexShaderSource = Gdx.files.internal("shaders/UberShader3d.vertex").readString();
        return vertexShaderSource;
    }

    static public class GlowSetters extends DefaultShader.Setters {

        /**
         * A local setter runs per renderable and reads the glow intensity from that renderable's
         * combined attributes.
         */
        static public final BaseShader.Setter glowSetter = new BaseShader.LocalSetter() {
            @Override
            public void set(BaseShader shader, int inputID, Renderable renderable, Attributes combinedAttributes) {
                shader.set(inputID, ((GlowAttribute) (combinedAttributes.get(GlowAttribute.ID))).intensity);
            }
        };

    }

    static public class GlowUniforms extends DefaultShader.Inputs {
        /**
         * the glow, see GlowAttribute for information
         */
        public static final BaseShader.Uniform glowUniform = new BaseShader.Uniform("u_glow", GlowAttribute.ID);
    }
}
