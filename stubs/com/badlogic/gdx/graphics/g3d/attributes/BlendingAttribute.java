// Stand-in for libGDX's g3d BlendingAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class BlendingAttribute extends Attribute {
    public static final long Type = register("blended");

    private final int sourceFunction, destFunction;

    public BlendingAttribute(int sourceFunction, int destFunction) {
        super(Type);
        this.sourceFunction = sourceFunction;
        this.destFunction = destFunction;
    }

    @Override
    public Attribute copy() {
        return new BlendingAttribute(sourceFunction, destFunction);
    }
}
