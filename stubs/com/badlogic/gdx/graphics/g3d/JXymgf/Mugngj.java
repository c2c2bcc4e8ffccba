// Stand-in for libGDX's MeshPartBuilder (scrambled name of com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder; MeshPartBuilder extends it).
package com.badlogic.gdx.graphics.g3d.JXymgf;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public interface Mugngj {
    /** ensureVertices */
    void eamwaP(int numVertices);

    /** ensureTriangleIndices */
    void WLcnOh(int numTriangles);

    /** ensureRectangleIndices */
    void cNPYAC(int numRectangles);

    /** ensureIndices */
    void XCgqlj(int numIndices);

    /** getPrimitiveType (GL_TRIANGLES 4, GL_LINES 1, ...) */
    int WLcnOh();

    /** vertex: adds a vertex and gives its index */
    short eamwaP(MeshPartBuilder.VertexInfo info);

    /** rect by indices */
    void XCgqlj(short c00, short c10, short c11, short c01);

    /** triangle by indices */
    void XCgqlj(short i1, short i2, short i3);

    /** line by indices */
    void XCgqlj(short i1, short i2);

    /** Stand-in for MeshPartBuilder.VertexInfo (its scrambled name). */
    class NiwbyP extends MeshPartBuilder.VertexInfo {
        @Override
        public NiwbyP eamwaP(Vector3 pos, Vector3 nor, Color col, Vector2 uv) {
            set(pos, nor, col, uv);
            return this;
        }
    }
}
