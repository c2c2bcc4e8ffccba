// Stand-in for libGDX's g3d ModelInstance.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

public class ModelInstance {
    public final Model model;
    public Matrix4 transform = new Matrix4();
    public final Array<Material> materials = new Array<>();

    public ModelInstance(Model model) {
        this.model = model;
        for (Material m : model.materials) materials.add(m.copy());
    }

    /** calculateBoundingBox: the model's box, without this instance's transform. */
    public BoundingBox calculateBoundingBox(BoundingBox out) {
        return out.set(model.min, model.max);
    }
}
