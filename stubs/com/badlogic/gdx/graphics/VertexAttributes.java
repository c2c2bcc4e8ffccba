// Stand-in for libGDX's VertexAttributes (only its Usage bit flags are called).
package com.badlogic.gdx.graphics;

public final class VertexAttributes {
    public static final class Usage {
        public static final int Position = 1;
        public static final int Normal = 8;
        public static final int TextureCoordinates = 16;
    }
}
