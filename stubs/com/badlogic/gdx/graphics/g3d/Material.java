// Stand-in for libGDX's g3d Material.
package com.badlogic.gdx.graphics.g3d;

public class Material extends Attributes {
    public Material(Attribute... attributes) {
        set(attributes);
    }

    Material copy() {
        Material m = new Material();
        for (Attribute a : attributes) m.set(a.copy());
        return m;
    }
}
