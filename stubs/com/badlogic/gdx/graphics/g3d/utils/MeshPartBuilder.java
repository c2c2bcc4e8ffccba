// Stand-in for libGDX's MeshPartBuilder: the calls a shape builder makes on the part it builds.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public interface MeshPartBuilder {
    void ensureVertices(int numVertices);

    void ensureTriangleIndices(int numTriangles);

    void ensureRectangleIndices(int numRectangles);

    void ensureIndices(int numIndices);

    /** GL_TRIANGLES 4, GL_LINES 1, ... */
    int getPrimitiveType();

    /** Adds a vertex and gives its index. */
    short vertex(VertexInfo info);

    void rect(short c00, short c10, short c11, short c01);

    void triangle(short i1, short i2, short i3);

    void line(short i1, short i2);

    default void rect(VertexInfo c00, VertexInfo c10, VertexInfo c11, VertexInfo c01) {
        ensureVertices(4);
        ensureRectangleIndices(1);
        rect(vertex(c00), vertex(c10), vertex(c11), vertex(c01));
    }

    default void rect(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
                      float x01, float y01, float z01, float normalX, float normalY, float normalZ) {
        VertexInfo[] corners = new VertexInfo[4];
        float[] p = {x00, y00, z00, x10, y10, z10, x11, y11, z11, x01, y01, z01};
        for (int i = 0; i < 4; i++)
            corners[i] = new VertexInfo().setPos(p[i * 3], p[i * 3 + 1], p[i * 3 + 2]).setNor(normalX, normalY, normalZ);
        rect(corners[0], corners[1], corners[2], corners[3]);
    }

    default void triangle(VertexInfo p1, VertexInfo p2, VertexInfo p3) {
        ensureVertices(3);
        ensureTriangleIndices(1);
        triangle(vertex(p1), vertex(p2), vertex(p3));
    }

    /** One vertex: position, normal and texture coordinates, each with a flag saying whether it is used (a colour is not kept). */
    class VertexInfo {
        public final Vector3 position = new Vector3();
        public final Vector3 normal = new Vector3();
        public final Vector2 uv = new Vector2();
        public boolean hasPosition;
        public boolean hasNormal;
        public boolean hasUV;

        /**
         * Ignores the colour; libGDX's VertexInfo keeps it and sets a colour flag.
         */
        public VertexInfo set(Vector3 pos, Vector3 nor, Color col, Vector2 uv) {
            hasPosition = pos != null;
            if (hasPosition) position.set(pos);
            hasNormal = nor != null;
            if (hasNormal) normal.set(nor);
            hasUV = uv != null;
            if (hasUV) this.uv.set(uv);
            return this;
        }

        public VertexInfo setPos(float x, float y, float z) {
            position.set(x, y, z);
            hasPosition = true;
            return this;
        }

        public VertexInfo setNor(float x, float y, float z) {
            normal.set(x, y, z);
            hasNormal = true;
            return this;
        }

        public VertexInfo setUV(float u, float v) {
            uv.set(u, v);
            hasUV = true;
            return this;
        }
    }
}
