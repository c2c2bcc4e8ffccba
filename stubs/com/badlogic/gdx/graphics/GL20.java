// Stand-in for libGDX's GL20: constants and calls with no output.
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_DEPTH_BUFFER_BIT = 0x100, GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_POINTS = 0, GL_LINES = 1, GL_LINE_STRIP = 3, GL_TRIANGLES = 4, GL_TRIANGLE_STRIP = 5, GL_TRIANGLE_FAN = 6;
    int GL_BLEND = 0xBE2, GL_DEPTH_TEST = 0xB71, GL_CULL_FACE = 0xB44, GL_SCISSOR_TEST = 0xC11;
    int GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303, GL_ONE = 1, GL_ZERO = 0;
    int GL_BACK = 0x405, GL_FRONT = 0x404, GL_LEQUAL = 0x203, GL_LESS = 0x201;
    int GL_TEXTURE_2D = 0xDE1, GL_TEXTURE0 = 0x84C0, GL_NEAREST = 0x2600, GL_LINEAR = 0x2601;
    int GL_FLOAT = 0x1406, GL_UNSIGNED_BYTE = 0x1401, GL_UNSIGNED_SHORT = 0x1403;

    default void glViewport(int x, int y, int width, int height) {}
    default void glClear(int mask) {}
    default void glClearColor(float r, float g, float b, float a) {}
    default void glEnable(int cap) {}
    default void glDisable(int cap) {}
    default void glScissor(int x, int y, int width, int height) {}
    default void glBlendFunc(int sfactor, int dfactor) {}
    default void glDepthMask(boolean flag) {}
    default void glDepthFunc(int func) {}
    default void glCullFace(int mode) {}
    default void glLineWidth(float width) {}
    default void glActiveTexture(int texture) {}
    default void glBindTexture(int target, int texture) {}
}
