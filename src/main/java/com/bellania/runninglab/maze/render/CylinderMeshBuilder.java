/*
 * Appends an elliptical tube along Z to a MeshPartBuilder. Vertex pairs at z - depth/2 and z +
 * depth/2 are laid out around the sweep and joined with one rectangle per division. When buildEnds
 * is set, caps for both ends are added through RibbonMeshBuilder. Texture coordinates come from
 * the static uvStart and uvEnd, which must be assigned before any buildArc call.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class CylinderMeshBuilder extends BaseShapeBuilder {
    /**
     * U is interpolated from uvStart.x to uvEnd.x around the sweep; uvStart.y goes on the back
     * ring and uvEnd.y on the front ring.
     */
    public static Vector2 uvStart;
    public static Vector2 uvEnd;

    public static void buildArc(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions) {
        buildArc(meshBuilder, x, y, z, width, depth, height, divisions, 0, 360f);
    }

    public static void buildArc(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions, float angleFrom, float angleTo) {
        buildArc(meshBuilder, x, y, z, width, depth, height, divisions, angleFrom, angleTo, true);
    }

    public static void buildArc(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions, float angleFrom, float angleTo, boolean buildEnds) {
        float width_2 = width * 0.5f;
        float depth_2 = depth * 0.5f;
        float height_2 = height * 0.5f;

        float angleFrom_rad = angleFrom * MathUtils.degreesToRadians;
        float angle_rad_inc = (angleTo - angleFrom) * MathUtils.degreesToRadians / divisions;
        // The step is subtracted once per division, so with uvStart.x 0, uvEnd.x 1 and 4 divisions
        // it is -0.25 and U reads 0, 0.25, 0.5, 0.75, 1.
        float inc_uvX = (uvStart.x - uvEnd.x) / divisions;

        MeshPartBuilder.VertexInfo part1 = vertTmp1.set(null, null, null, null);
        part1.hasPosition = true;
        part1.hasNormal = true;
        part1.hasUV = true;

        MeshPartBuilder.VertexInfo part2 = vertTmp2.set(null, null, null, null);
        part2.hasPosition = true;
        part2.hasNormal = true;
        part2.hasUV = true;

        // Reserves two vertices for each of the divisions + 1 steps, and one rectangle per
        // division.
        meshBuilder.ensureVertices((divisions + 1) * 2);
        short j = 0, k = 0;
        meshBuilder.ensureRectangleIndices(divisions);
        for (int i = 0; i <= divisions; i++) {
            float angle = angleFrom_rad + angle_rad_inc * i;
            float uvX = uvStart.x - i * inc_uvX;

            part1.position.set(MathUtils.cos(angle) * width_2, MathUtils.sin(angle) * height_2, 0);
            part1.normal.set(part1.position).nor();
            part1.uv.set(uvX, uvStart.y);
            part1.position.y += y;
            part1.position.x += x;
            part1.position.z = z - depth_2;

            part2.position.set(part1.position);
            part2.position.z = z + depth_2;
            part2.normal.set(part1.normal);
            part2.uv.set(uvX, uvEnd.y);

            short vertex1 = meshBuilder.vertex(part1);
            short vertex2 = meshBuilder.vertex(part2);

            if (i != 0) {
                // Joins the previous back/front pair (j, k) with the pair just added.
                meshBuilder.rect(k, j, vertex1, vertex2);
            }
            j = vertex1;
            k = vertex2;
        }

        if (buildEnds) {
            // Both caps use width/2 as radius, with normals +Z and -Z. The back cap's angle range
            // is mirrored through 180 degrees, so a 0 to 90 sweep becomes 90 to 180 there.
            float radius = width / 2f;
            RibbonMeshBuilder.buildSquareRibbon(meshBuilder, radius, divisions, x, y, z + depth_2, 0, 0, 1
                    , angleFrom, angleTo);
            RibbonMeshBuilder.buildSquareRibbon(meshBuilder, radius, divisions, x, y, z - depth_2, 0, 0, -1
                    , 180f - angleTo, 180f - angleFrom);
        }
    }
}
