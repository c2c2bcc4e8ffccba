// Stand-in for libGDX's g3d Material.
package com.badlogic.gdx.graphics.g3d;

public class Material extends Attributes {
    public Material(NiwbyP... attributes) {
        set(attributes);
    }

    Material copy() {
        Material m = new Material();
        for (NiwbyP a : attributes) m.set(a.eamwaP());
        return m;
    }
}
