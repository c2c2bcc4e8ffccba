/*
 * Builds a triangle fan that joins one apex vertex, raised half the wall height above the centre,
 * to vertices on an elliptical arc lowered half the wall height. The ellipse has half the world
 * width as its X semi-axis and half the radius as its Y semi-axis. The shorter methods fill in
 * arguments and delegate to the full overload. The full overload reserves space, adds the apex,
 * then walks the arc and emits one triangle per segment.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ArcMeshBuilder extends BaseShapeBuilder {

     /**
      * Same as the full overload with closedLoop set to true.
      */
     public static void buildArcStrip(MeshPartBuilder builder,
                                    float centreX, float centreY, float centreZ,
                                    float worldWidth, float wallHeight, float radius,
                                    int segmentCount, float arcStartDeg, float arcSweepDeg,
                                    Vector2 uvStart, Vector2 uvEnd) {
        buildArcStrip(builder, centreX, centreY, centreZ,
                worldWidth, wallHeight, radius,
                segmentCount, arcStartDeg, arcSweepDeg, true, uvStart, uvEnd);
    }
    public static void buildArcStrip(MeshPartBuilder builder,
                                    float centreX, float centreY, float centreZ,
                                    float worldWidth, float wallHeight, float radius,
                                    int segmentCount, float arcStartDeg, float arcSweepDeg,
                                    boolean closedLoop, Vector2 uvStart, Vector2 uvEnd) {

        // One apex plus segmentCount + 1 arc vertices, because both ends of the arc get a vertex;
        // for example, 4 segments need 6 vertices.
        builder.ensureVertices(segmentCount + 2);
        builder.ensureTriangleIndices(segmentCount);

        float hw = worldWidth  * 0.5f;
        float hh = wallHeight  * 0.5f;
        float hr = radius      * 0.5f;

        float startRad = arcStartDeg * MathUtils.degreesToRadians;
        // The span is arcSweepDeg minus arcStartDeg, so arcSweepDeg works as the end angle: 90 and
        // 270 give a 180° span.
        float sweepRad = (arcSweepDeg - arcStartDeg) * MathUtils.degreesToRadians;
        // segmentCount must be positive, since it divides the span.
        float stepRad  = sweepRad / segmentCount;

        float uRange    = uvEnd.x - uvStart.x;
        float uSpace    = uRange / segmentCount;
        // The apex takes the middle of the u range, for example 0.5 for a range of 0 to 1.
        float uHalf     = uvStart.x + uRange * 0.5f;

        MeshPartBuilder.VertexInfo vO = vertTmp1.set(null, null, null, null);
        vO.hasPosition = true;
        vO.hasNormal   = true;
        vO.hasUV = true;

        // apex vertex shared by every triangle of the strip
        MeshPartBuilder.VertexInfo vA = vertTmp2
            .set(null, null, null, null)
            .setPos(centreX, centreY, centreZ + hh)
            .setNor(0, 1, 0)
            .setUV(uHalf, uvStart.y);
        short vAIdx = builder.vertex(vA);

        short prevIdx = 0;
        for (int e = 0; e <= segmentCount; e++) {
            float angle = startRad + stepRad * e;

            // The normal is taken from the ellipse point before the centre is added, so it points
            // outward from the centre in the XY plane; adding the centre first would tilt it
            // toward the world origin.
            vO.position.set(
                    hw * MathUtils.cos(angle),
                    hr * MathUtils.sin(angle),
                    0f);
            vO.normal.set(vO.position).nor();

            vO.position.y += centreY;
            vO.position.x += centreX;
            vO.position.z  = centreZ - hh;
            // u runs down from 1 by uSpace per step. With 4 segments over u 0 to 1 it goes 1,
            // 0.75, 0.5, 0.25, 0, so on a full ring the last vertex shares the first one's
            // position but carries u 0 for the texture seam.
            vO.uv.set(1f - e * uSpace, 1f);

            short orbit = builder.vertex(vO);
            // The first arc vertex has no predecessor, so triangles start at e = 1, each joining
            // the previous vertex, this vertex and the apex.
            if (e != 0) {
                builder.triangle(prevIdx, orbit, vAIdx);
            }
            prevIdx = orbit;
        }
    }

    public static void buildFullRing(MeshPartBuilder builder,
                                     float centreX, float centreY, float centreZ,
                                     float worldWidth, float wallHeight, float radius,
                                     int segmentCount, Vector2 uvStart, Vector2 uvEnd) {
        // A 0 to 360 span closes the ring.
        buildArcStrip(builder, centreX, centreY, centreZ,
                      worldWidth, wallHeight, radius,
                      segmentCount, 0f, 360f, uvStart, uvEnd);
    }
}
