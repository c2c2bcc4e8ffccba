/*
 * Appends a cone to a MeshPartBuilder: one apex vertex at z + depth/2 and an elliptical rim at z -
 * depth/2, fanned into one triangle per division. The two shorter overloads default to a full 0 to
 * 360 degree sweep. Vertices are written through the vertTmp temporaries inherited from
 * BaseShapeBuilder.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;

public class ConeMeshBuilder extends BaseShapeBuilder {
    public static void buildCone(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions) {
        buildCone(meshBuilder, x, y, z, width, depth, height, divisions, 0, 360f);
    }

    public static void buildCone(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions, float angleFrom, float angleTo) {
        buildCone(meshBuilder, x, y, z, width, depth, height, divisions, angleFrom, angleTo, true);
    }

    public static void buildCone(MeshPartBuilder meshBuilder, float x, float y, float z, float width, float depth, float height, int divisions, float angleFrom, float angleTo, boolean buildEnds) {
        // Reserves divisions + 1 rim vertices plus the apex, the first and last rim vertices
        // coinciding on a full sweep; 4 divisions reserve 6 vertices and 4 triangles.
        meshBuilder.ensureVertices(divisions + 2);
        meshBuilder.ensureTriangleIndices(divisions);

        float width_2 = width * 0.5f;
        float depth_2 = depth * 0.5f;
        float height_2 = height * 0.5f;

        float angleFrom_rad = angleFrom * MathUtils.degreesToRadians;

        float angle_rad_inc = (angleTo - angleFrom) * MathUtils.degreesToRadians / divisions;

        float inc_uvY = 1f / divisions;

        MeshPartBuilder.VertexInfo part1 = vertTmp1.set(null, null, null, null);
        part1.hasPosition = true;
        part1.hasNormal = true;
        part1.hasUV = true;

        MeshPartBuilder.VertexInfo part2 = vertTmp2.set(null, null, null, null);

        // apex vertex shared by all triangles
        short center = meshBuilder.vertex(part2.setPos(x, y, z + depth_2).
                setNor(0, 1, 0).setUV(0.5f, 0));
        short k = 0;

        for (int i = 0; i <= divisions; i++) {
            float angle = angleFrom_rad + angle_rad_inc * i;
            // The rim is an ellipse with radii width/2 and height/2. The normal is taken from this
            // centred offset before the move to (x,y), so it points radially outward.
            part1.position.set(MathUtils.cos(angle) * width_2, MathUtils.sin(angle) * height_2, 0);
            part1.normal.set(part1.position).nor();
            part1.position.y += y;
            part1.position.x += x;
            part1.position.z = z - depth_2;
            // U runs from 1 at the first rim vertex down to 0 at the last; V is 1 on the rim and 0
            // at the apex.
            part1.uv.set(1 - i * inc_uvY, 1f);

            short j = meshBuilder.vertex(part1);

            // Each new rim vertex closes a triangle with the previous rim vertex k and the apex.
            if (i != 0) {
                meshBuilder.triangle(k, j, center);
            }
            k = j;
        }


    }
}
