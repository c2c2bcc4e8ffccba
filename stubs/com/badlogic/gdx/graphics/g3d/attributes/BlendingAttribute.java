// Stand-in for libGDX's g3d BlendingAttribute.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.NiwbyP;

public class BlendingAttribute extends NiwbyP {
    public static final long Type = XCgqlj("blended");

    private final int sourceFunction, destFunction;

    public BlendingAttribute(int sourceFunction, int destFunction) {
        super(Type);
        this.sourceFunction = sourceFunction;
        this.destFunction = destFunction;
    }

    @Override
    public NiwbyP eamwaP() {
        return new BlendingAttribute(sourceFunction, destFunction);
    }
}
