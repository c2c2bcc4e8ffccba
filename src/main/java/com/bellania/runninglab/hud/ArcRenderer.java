/*
 * Draws a pie-shaped slice of a texture region as a scene2d Drawable, filling a box around its
 * centre from the bottom centre up to a given angle. buildArc writes up to three quads (twelve
 * vertices of position, packed colour and texture coordinates) into one array, and drawArc hands
 * the first segmentCount quads to a SpriteBatch. setAngle, a change of mirroring, or a changed box
 * makes buildArc recompute; otherwise the cached vertices are reused. Colour sits in the same
 * array and is written only by setColor, so geometry rebuilds never touch it.
 */
package com.bellania.runninglab.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ArcRenderer implements Drawable {
    /**
     * Twelve vertices of five floats each (x, y, packed colour, u, v), enough for three quads of
     * four vertices.
     */
    private final float[] vertices = new float[12 * 5];

    /**
     * True before the first build, after setAngle changes the angle, and after the mirroring
     * changes; buildArc clears it.
     */
    private boolean dirty = true;

    private float originX;
    private float originY;

    private Texture texture;

    private int segmentCount = 0;

    /**
     * Degrees added to startAngle; 270 puts the start at the bottom centre, and negative values
     * sweep clockwise through the left half first.
     */
    private float angle;

    private float startAngle = 270;

    private float u1, v1;
    private float u2, v2;
    private float uSpan, vSpan;

    private float offsetX;
    private float offsetY;

    private float scaleX = 1;
    private float scaleY = 1;

    private float leftWidth = 0;
    private float rightWidth = 0;
    private float topHeight = 0;
    private float bottomHeight = 0;
    private float minWidth = 0;
    private float minHeight = 0;

    /**
     * buildArc overwrites these with the drawn size, so texture coordinates span the whole region
     * across whatever box is drawn.
     */
    private float regionWidth;
    private float regionHeight;

    public ArcRenderer (TextureRegion textureRegion) {
        super();

        texture = textureRegion.getTexture();
        u1 = textureRegion.getU();
        v1 = textureRegion.getV();
        u2 = textureRegion.getU2();
        v2 = textureRegion.getV2();

        uSpan = u2-u1;
        vSpan = v2-v1;

        regionWidth = textureRegion.getRegionWidth();
        regionHeight = textureRegion.getRegionHeight();

        setColor(Color.WHITE);
    }

    /**
     * Maps a box point linearly to UVs, with v flipped because texture v runs downward while y
     * runs up; with origin (0,0) and width 100, x 50 gives u halfway between u1 and u2.
     */
    private final void putVertex (float[] vertices, int n, float x, float y) {
        float u = u1 + uSpan * ((x-originX) / regionWidth);
        float v = v1 + vSpan * (1-((y-originY) / regionHeight));
        writeVertex(vertices, n, x, y, u, v);
    }

    private final void writeVertex (float[] vertices, int n, float x, float y, float u, float v) {
        // With scaleX -1 the point mirrors about originX + offsetX: origin 100, x 150 lands at 50,
        // so the arc fills the box to the left of the origin.
        vertices[n] = originX + offsetX + ((x-originX-offsetX)*scaleX);
        vertices[n + 1] = originY + offsetY + ((y-originY-offsetY)*scaleY);
        vertices[n + 3] = u;
        vertices[n + 4] = v;
    }

    @Override
    public float getMinWidth() {
        return minWidth;
    }

    @Override
    public float getTopHeight() {
        return topHeight;
    }

    /**
     * Writes only the colour slot (index 2) of each vertex, so the cached geometry stays valid.
     */
    public void setColor (float color) {
        for (int i = 0; i < 12; ++i) {
            vertices[i*5 + 2] = color;
        }
    }

    @Override
    public float getRightWidth() {
        return this.rightWidth;
    }

    @Override
    public void setRightWidth (float rightWidth) {
        this.rightWidth = rightWidth;
    }

    @Override
    public float getBottomHeight() {
        return this.bottomHeight;
    }

    public void setAngle (float angle) {
        // An equal angle leaves the cache alone; the test is exact float equality.
        if (this.angle == angle) return;
        this.dirty = true;
        this.angle = angle;
    }

    @Override
    public float getLeftWidth() {
        return this.leftWidth;
    }

    @Override
    public void setLeftWidth (float leftWidth) {
        this.leftWidth = leftWidth;
    }

    /**
     * Expects a positive width and height, as drawArc ensures; a zero size makes putVertex divide
     * by zero and produce non-finite texture coordinates.
     */
    protected void buildArc (float originX, float originY, float width, float height,
                             float angle,
                             float u1, float v1, float u2, float v2) {
        // Skips the rebuild when nothing marked the arc dirty and every compared input matches the
        // last build.
        if (!dirty &&
            this.originX == originX &&
            this.originY == originY &&
            this.angle == angle &&
            this.regionWidth == width &&
            this.regionHeight == height &&
            this.u1 == u1 &&
            this.v2 == v2 &&
            this.u2 == u2 &&
            this.v2 == v2) {
            return;
        }
        this.originX = originX;
        this.originY = originY;
        this.regionWidth = width;
        this.regionHeight = height;

        this.angle = angle;

        this.u1 = u1;
        this.v1 = v1;
        this.u2 = u2;
        this.v2 = v2;

        float hw, hh;
        float cx, cy;
        float distX, distY, dx;
        float sx, sy;

        hw = width*0.5f;
        hh = height*0.5f;

        sx = originX+width;
        sy = originY+height;

        cx = originX + hw;
        cy = originY + hh;


        // Direction of the arc's end, measured from the positive x axis.
        float cosa = MathUtils.cosDeg(startAngle+angle);
        float sina = MathUtils.sinDeg(angle+startAngle);

        // Distances from the centre along that direction to the side and to the top or bottom
        // edges; a zero cosine or sine means that edge is never met, so 1e8 makes the other
        // distance win.
        distX = cosa != 0 ? Math.abs(hw/cosa) : 1e8f;
        distY = sina != 0 ? Math.abs(hh/sina) : 1e8f;
        // distance from the center to the edge of the box along the end direction
        float d = Math.min(distX, distY);

        // End point offset from the centre, e.g. a half-width 50, cos 1, sin 0 gives distX 50 and dx
        // 50, hitting the right edge.
        dx = d*cosa;
        float dy = d*sina;

        // The second vertex of the first quad is the bottom centre in every branch, where the
        // sweep starts.
        putVertex(vertices, 5, cx, originY);

        int segments;

        // End in the right half: during the negative sweep the left half is already covered, so
        // the first quad spans top centre, bottom centre, bottom left and top left, and later
        // quads add the right side.
        if (cosa >= 0) {
            putVertex(vertices, 15, originX, sy);
            putVertex(vertices, 0, cx, sy);

            putVertex(vertices, 10, originX, originY);

            putVertex(vertices, 30, cx, cy);

            putVertex(vertices, 35, cx, sy);

            // End on the right edge: the second quad runs top right, right edge at the end height,
            // centre, top centre; angle -270 gives cos 1, sin 0 and fills the top-right quarter.
            if (distX < distY) {
                putVertex(vertices, 20, sx, sy);
                putVertex(vertices, 25, sx, cy+dy);

                segments = 2;
            } else if (sina > 0) {
                putVertex(vertices, 25, cx+dx, sy);
                putVertex(vertices, 20, cx+dx*0.5f, sy);

                segments = 2;
            } else {
                // 3 segments
                putVertex(vertices, 20, sx, sy);
                putVertex(vertices, 25, sx, originY);

                // End on the bottom edge right of centre: the second quad reaches from the
                // top-right through the bottom-right corner, and a third, triangle-shaped quad
                // closes from that corner to the end point.
                putVertex(vertices, 55, cx, cy);

                putVertex(vertices, 40, sx, originY);
                putVertex(vertices, 50, cx+dx, originY);

                putVertex(vertices, 45, cx+dx*0.5f, originY);


                segments = 3;
            }
        } else {
            // End in the left half, so every quad here fans from the centre and the bottom centre.
            putVertex(vertices, 0, cx, cy);

            // End on the left edge; angle -90 gives cos -1, sin 0 and fills the bottom-left
            // quarter.
            if (distX < distY) {
                putVertex(vertices, 10, originX, originY);
                putVertex(vertices, 15, originX, cy+dy);

                segments = 1;
            } else if (!(sina < 0)) {
                putVertex(vertices, 15, originX, sy);
                putVertex(vertices, 10, originX, originY);

                putVertex(vertices, 25, cx, cy);

                putVertex(vertices, 30, originX, sy);
                putVertex(vertices, 35, cx+dx*0.5f, sy);
                putVertex(vertices, 20, cx+dx, sy);

                segments = 2;
            } else {
                // End on the bottom edge left of centre, a single triangle-shaped quad from the
                // centre.
                putVertex(vertices, 15, cx+dx, originY);
                putVertex(vertices, 10, cx+dx*0.5f, originY);
                segments = 1;
            }
        }
        // Quads beyond segmentCount keep old data but are never drawn.
        this.segmentCount = segments;
        this.dirty = false;
    }

    @Override
    public void draw (Batch batch, float originX, float originY, float width, float height) {
        // Needs a SpriteBatch, as any other Batch fails the cast, and draws at the angle last
        // given to setAngle.
        drawArc((SpriteBatch)batch, originX, originY, width, height, angle);
    }

    public void drawArc (SpriteBatch spriteBatch, float originX, float originY, float width, float height, float angle) {
        // A negative width or height mirrors the arc. The mirroring is reset for each draw, and a
        // change of it marks the geometry dirty, since the cache check does not compare it.
        if (scaleX != (width < 0 ? -1 : 1) || scaleY != (height < 0 ? -1 : 1)) {
            dirty = true;
        }
        scaleX = 1;
        scaleY = 1;
        if (width < 0) {
            scaleX = -1;
            width = -width;
        }
        if (height < 0) {
            scaleY = -1;
            height = -height;
        }
        // The stored UVs are passed back unchanged, so only the box, the angle and dirty decide
        // whether to rebuild.
        buildArc(originX, originY, width, height, angle, u1, v1, u2, v2);

        // Each quad is four vertices of five floats, so segmentCount quads span segmentCount * 20
        // floats.
        spriteBatch.draw(texture, vertices, 0, segmentCount*20);
    }

    public void setColor(Color color) {
        setColor(color.toFloatBits());
    }

    @Override
    public float getMinHeight() {
        return this.minHeight;
    }
}
