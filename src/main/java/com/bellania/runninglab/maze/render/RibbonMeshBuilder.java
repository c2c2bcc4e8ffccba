/*
 * Builds flat elliptical fans, rings or outlines into a libGDX MeshPartBuilder, sweeping from a
 * start angle to an end angle in equal steps. buildOrientedRibbon turns a single normal into two
 * perpendicular in-plane axes and passes them to buildRibbon, which emits every vertex and
 * primitive. buildSolidRibbon only forces the inner size to zero, and buildSquareRibbon only sets
 * equal axes, before delegating. Texture coordinates map the same sweep onto the rectangle between
 * the static lowerBound and upperBound, so both must be assigned before any build runs.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Static helpers only; every method writes into the inherited static temporaries tmpV1 to tmpV4
 * and vertTmp1 and vertTmp2.
 */
public class RibbonMeshBuilder extends BaseShapeBuilder {

    // Bounds of the 2D coordinates assigned to the ribbon's vertices
    public static Vector2 upperBound, lowerBound;


    public static void buildOrientedRibbon (MeshPartBuilder builder, float width, float height,
                                                float innerWidth, float innerHeight, int divisions, float c1,
                                                float c2, float c3, float centerX, float centerY, float centerZ, float startAngleDegrees,
                                                float endAngleDegrees) {
        // Derive the two axes of the ribbon plane from (centerX, centerY, centerZ)
        tmpV1.set(centerX, centerY, centerZ).crs(0,0,1);
        // Each cross product with a fixed axis is perpendicular to the normal, but the one with
        // the Z axis is zero when the normal lies along Z, so the Y axis serves as a fallback.
        tmpV2.set(centerX, centerY, centerZ).crs(0,1,0);


        // Keeps whichever candidate has the larger len2() value.
        if(tmpV2.len2() > tmpV1.len2())
            tmpV1.set(tmpV2);

        // nor() normalises tmpV1 in place, so both axes come out unit length; e.g. normal (0,0,1)
        // gives tmpV1 (-1,0,0) and tmpV2 (0,1,0).
        tmpV2.set(tmpV1.nor()).crs(centerX, centerY, centerZ).nor();


        // The axes go in as plain floats, so buildRibbon can reuse tmpV1 and tmpV2 for its own
        // half-axes without losing them.
        buildRibbon(builder, width, height, innerWidth, innerHeight, divisions, c1, c2, c3, centerX, centerY, centerZ, tmpV1.x, tmpV1.y, tmpV1.z, tmpV2.x, tmpV2.y, tmpV2.z, startAngleDegrees, endAngleDegrees);
    }

    public static void buildRibbon (MeshPartBuilder builder, float width, float height, float innerWidth,
                                                float innerHeight, int divisions, float c1, float c2, float c3, float centerX, float centerY,
                                                float centerZ, float abX, float abY, float abZ, float bcX, float bcY, float bcZ,
                                                float startAngleDegrees, float endAngleDegrees) {
        // Midpoint of the UV bounds; lowerBound (0,0) and upperBound (1,1) give (0.5,0.5).
        Vector2 ellipseCenter = new Vector2(lowerBound.x + (upperBound.x - lowerBound.x) * 0.5f, lowerBound.y + (upperBound.y - lowerBound.y) * 0.5f);
        // Half the extent of the UV bounds, used as the UV radius on each axis.
        Vector2 ellipseDimension = new Vector2((upperBound.x - lowerBound.x) *0.5f, (upperBound.y - lowerBound.y)* 0.5f);

        // True only when both inner sizes are positive, which selects ring or outline mode instead
        // of a fan.
        boolean isSolidEllipse = !(innerWidth <= 0 || innerHeight <= 0);
        boolean isEllipse = innerWidth != width || innerHeight != height;
        // A fan needs a centre vertex plus divisions + 1 rim vertices, joined by divisions
        // triangles.
        if (!isSolidEllipse) {
            builder.ensureVertices(divisions + 2);
            builder.ensureTriangleIndices(divisions);
        } else if (isEllipse) {
            // A ring needs an inner and an outer vertex at each of the divisions + 1 steps.
            builder.ensureVertices((divisions + 1) * 2);
            builder.ensureRectangleIndices(divisions + 1);
        } else {
            builder.ensureVertices(divisions + 1);
            builder.ensureIndices(divisions + 1);

            // When the inner size equals the outer size, only the outer rim is drawn as line
            // segments, so any other primitive type is rejected before anything is emitted.
            if (builder.getPrimitiveType() != GL20.GL_LINES)
                throw new GdxRuntimeException(
                        "Incorrect primitive type : expect GL_LINES because innerWidth == width && innerHeight == height");

        }


        final float angleFrom = startAngleDegrees * MathUtils.degreesToRadians;
        // Step per division; start 0, end 90 and divisions 4 give 22.5 degree steps, converted to
        // radians.
        final float angleDelta = (endAngleDegrees - startAngleDegrees) * MathUtils.degreesToRadians / divisions;

        // Outer half-axes: the unit axes scaled by half the width and half the height.
        Vector3 a = tmpV1.set(abX, abY, abZ).scl(width * 0.5f);
        Vector3 b = tmpV2.set(bcX, bcY, bcZ).scl(height * 0.5f);
        // Inner half-axes for the ring's hole, built the same way from the inner sizes.
        Vector3 a2 = tmpV3.set(abX, abY, abZ).scl(innerWidth * 0.5f);
        Vector3 b2 = tmpV4.set(bcX, bcY, bcZ).scl(innerHeight * 0.5f);

        // set(null, null, null, null) clears the shared vertex template, so the flags and values
        // below are set from scratch.
        MeshPartBuilder.VertexInfo innerVertex =
                vertTmp1.set(null, null, null, null);
        innerVertex.hasPosition = true;
        innerVertex.hasNormal = true;
        innerVertex.hasUV = true;
        innerVertex.uv.set(ellipseCenter);
        innerVertex.position.set(c1, c2, c3);
        // The normal parameters are copied as given and are not normalised here.
        innerVertex.normal.set(centerX, centerY, centerZ);
        MeshPartBuilder.VertexInfo outerVertex =
                vertTmp2.set(null, null, null, null);
        outerVertex.hasPosition = true;
        outerVertex.hasNormal = true;
        outerVertex.hasUV = true;
        outerVertex.uv.set(ellipseCenter);
        outerVertex.position.set(c1, c2, c3);
        outerVertex.normal.set(centerX, centerY, centerZ);
        // This centre vertex is emitted in every mode, but only the fan uses its index as the
        // shared corner of each triangle.
        short firstIndex = builder.vertex(outerVertex);

        // Spans of the inner ring, scaled by the inner/outer size ratio
        float tmpWidthSubLeftRightVertex = ellipseDimension.x * (innerWidth / width);
        // Example: a UV half-width of 0.5 with innerWidth 1 and width 2 gives an inner UV
        // half-width of 0.25.
        float tmpWidthSubCenterVertex = ellipseDimension.y * (innerHeight / height);

        float angle = 0f;
        float cos = 0f;
        float sin = 0f;
        short lastOuterVertexIndex = 0;
        short lastInnerVertexIndex = 0;
        // The loop runs divisions + 1 times so the end angle gets its own vertex; primitives start
        // only at i = 1, which joins each vertex to the one before it.
        for (int i = 0; i <= divisions; i++) {
            angle = angleFrom + i * angleDelta;
            cos = MathUtils.cos(angle);
            sin = MathUtils.sin(angle);

            // Rim point = centre + a*cos + b*sin, an ellipse in the plane spanned by the two axes.
            outerVertex.position.set(c1, c2, c3).add(
                    a.x * cos + b.x * sin,
                    a.y * cos + b.y * sin,
                    a.z * cos + b.z * sin);
            // UV follows the same angle around an ellipse inscribed in the bounds rectangle.
            outerVertex.uv.set(ellipseCenter.x + ellipseDimension.x * cos,
                    ellipseCenter.y + ellipseDimension.y * sin);

            short curOuterVertexIndex = builder.vertex(outerVertex);

            if (isSolidEllipse) {
                if (isEllipse) {
                    innerVertex.position.set(c1, c2, c3).add(
                            a2.x * cos + b2.x * sin,
                            a2.y * cos + b2.y * sin,
                            a2.z * cos + b2.z * sin);
                    innerVertex.uv.set(ellipseCenter.x + tmpWidthSubLeftRightVertex * cos,
                            ellipseCenter.y + tmpWidthSubCenterVertex * sin);

                    // Each step emits its inner vertex right after its outer one, and the last
                    // indices carry over to the next step.
                    short curInnerVertexIndex = builder.vertex(innerVertex);
                    // The quad joins this step's inner and outer vertices to the previous step's
                    // outer and inner ones, in that winding order.
                    if (i != 0)
                        builder.rect(curInnerVertexIndex, curOuterVertexIndex,
                                lastOuterVertexIndex, lastInnerVertexIndex);
                    lastInnerVertexIndex = curInnerVertexIndex;

                } else if (i != 0)
                    builder.line(curOuterVertexIndex, lastOuterVertexIndex);
            } else if (i != 0)
                builder.triangle(curOuterVertexIndex, lastOuterVertexIndex, firstIndex);

            // Updated in every mode, since all three modes link each step to the previous outer
            // vertex.
            lastOuterVertexIndex = curOuterVertexIndex;
        }
    }

    public static void buildSolidRibbon(MeshPartBuilder builder, float width, float height,
                                     int divisions, float c1, float c2, float c3, float _cent1, float _cent2, float _cent3, float startAngleDegrees,
                                     float endAngleDegrees) {

        // Inner sizes of 0 fail the positive check in buildRibbon, so this always produces a
        // filled fan.
        buildOrientedRibbon(builder, width, height, 0, 0, divisions, c1, c2, c3, _cent1, _cent2, _cent3, startAngleDegrees, endAngleDegrees);
    }

    public static void buildSquareRibbon(MeshPartBuilder builder, float radius, int divisions, float c1, float c2, float c3, float _cent1, float _cent2, float _cent3, float startAngleDegrees, float endAngleDegrees){
        // Equal width and height make the two half-axes equal, so the fan traces a circular sector
        // of the given radius.
        float width = 2 * radius;
        float height = 2 * radius;
        buildSolidRibbon(builder, width, height, divisions, c1, c2, c3, _cent1, _cent2, _cent3, startAngleDegrees, endAngleDegrees);

    }
}
