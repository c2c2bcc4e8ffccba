// Stand-in for libGDX's ModelBuilder: builds Models whose parts keep only counts and the bounding box (no mesh).
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ModelBuilder {
    private Model model;

    public void begin() {
        if (model != null) throw new GdxRuntimeException("Call end() first");
        model = new Model();
    }

    public MeshPartBuilder part(String id, int primitiveType, long attributes, Material material) {
        if (model == null) throw new GdxRuntimeException("Call begin() first");
        if (!model.materials.contains(material, true)) model.materials.add(material);
        return new PartBuilder(model, primitiveType);
    }

    public Model end() {
        if (model == null) throw new GdxRuntimeException("Call begin() first");
        Model result = model;
        model = null;
        return result;
    }

    public Model createBox(float width, float height, float depth, Material material, long attributes) {
        begin();
        MeshPartBuilder part = part("box", 4, attributes, material);
        MeshPartBuilder.VertexInfo v = new MeshPartBuilder.VertexInfo();
        // Only two opposite corners go in, which sets the model's box; libGDX builds the whole box
        // mesh.
        part.vertex(v.setPos(-width / 2, -height / 2, -depth / 2));
        part.vertex(v.setPos(width / 2, height / 2, depth / 2));
        return end();
    }

    public Model createSphere(float width, float height, float depth, int divisionsU, int divisionsV,
                              Material material, long attributes) {
        // Makes the same model as createBox and ignores the divisions; libGDX builds a sphere
        // mesh.
        return createBox(width, height, depth, material, attributes);
    }

    /** Counts what is put in and widens the model's box by each vertex position. */
    private static class PartBuilder implements MeshPartBuilder {
        private final Model model;
        private final int primitiveType;
        private int vertices;

        PartBuilder(Model model, int primitiveType) {
            this.model = model;
            this.primitiveType = primitiveType;
        }

        @Override public void ensureVertices(int numVertices) { }
        @Override public void ensureTriangleIndices(int numTriangles) { }
        @Override public void ensureRectangleIndices(int numRectangles) { }
        @Override public void ensureIndices(int numIndices) { }
        @Override public int getPrimitiveType() { return primitiveType; }

        @Override
        public short vertex(MeshPartBuilder.VertexInfo info) {
            if (info.hasPosition) model.extend(info.position.x, info.position.y, info.position.z);
            return (short) vertices++;
        }

        @Override public void rect(short c00, short c10, short c11, short c01) { }
        @Override public void triangle(short i1, short i2, short i3) { }
        @Override public void line(short i1, short i2) { }
    }
}
