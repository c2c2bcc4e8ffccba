// Stand-in for libGDX's MeshPartBuilder (real name; extends its scrambled twin g3d.JXymgf.Mugngj, which holds the scrambled methods).
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public interface MeshPartBuilder extends com.badlogic.gdx.graphics.g3d.JXymgf.Mugngj {
    default short vertex(VertexInfo info) {
        return eamwaP(info);
    }

    default void rect(VertexInfo c00, VertexInfo c10, VertexInfo c11, VertexInfo c01) {
        eamwaP(4);
        cNPYAC(1);
        XCgqlj(eamwaP(c00), eamwaP(c10), eamwaP(c11), eamwaP(c01));
    }

    default void rect(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
                      float x01, float y01, float z01, float normalX, float normalY, float normalZ) {
        VertexInfo[] corners = new VertexInfo[4];
        float[] p = {x00, y00, z00, x10, y10, z10, x11, y11, z11, x01, y01, z01};
        for (int i = 0; i < 4; i++)
            corners[i] = new VertexInfo().eamwaP(p[i * 3], p[i * 3 + 1], p[i * 3 + 2]).XCgqlj(normalX, normalY, normalZ);
        rect(corners[0], corners[1], corners[2], corners[3]);
    }

    default void triangle(VertexInfo p1, VertexInfo p2, VertexInfo p3) {
        eamwaP(3);
        WLcnOh(1);
        XCgqlj(eamwaP(p1), eamwaP(p2), eamwaP(p3));
    }

    /** One vertex: position, normal and texture coordinates, each with a flag saying whether it is used (a colour is not kept). */
    class VertexInfo {
        public final Vector3 position = new Vector3();
        public final Vector3 eamwaP = position;
        public final Vector3 normal = new Vector3();
        public final Vector3 WLcnOh = normal;
        public final Vector2 uv = new Vector2();
        public final Vector2 SVnzuR = uv;
        /** hasPosition */
        public boolean cNPYAC;
        /** hasNormal */
        public boolean XCgqlj;
        /** hasUV */
        public boolean oUjUBx;

        public VertexInfo set(Vector3 pos, Vector3 nor, Color col, Vector2 uv) {
            cNPYAC = pos != null;
            if (cNPYAC) position.set(pos);
            XCgqlj = nor != null;
            if (XCgqlj) normal.set(nor);
            oUjUBx = uv != null;
            if (oUjUBx) this.uv.set(uv);
            return this;
        }

        /** set */
        public VertexInfo eamwaP(Vector3 pos, Vector3 nor, Color col, Vector2 uv) {
            return set(pos, nor, col, uv);
        }

        /** setPos */
        public VertexInfo eamwaP(float x, float y, float z) {
            position.set(x, y, z);
            cNPYAC = true;
            return this;
        }

        /** setNor */
        public VertexInfo XCgqlj(float x, float y, float z) {
            normal.set(x, y, z);
            XCgqlj = true;
            return this;
        }

        public VertexInfo setUV(float u, float v) {
            uv.set(u, v);
            oUjUBx = true;
            return this;
        }

        /** setUV */
        public VertexInfo eamwaP(float u, float v) {
            return setUV(u, v);
        }
    }
}
