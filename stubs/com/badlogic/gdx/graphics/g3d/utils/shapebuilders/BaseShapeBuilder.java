// Stand-in for libGDX's BaseShapeBuilder (real name; g3d.JXymgf.dPdsJq.NiwbyP is its scrambled twin and extends it).
package com.badlogic.gdx.graphics.g3d.utils.shapebuilders;

import com.badlogic.gdx.graphics.g3d.JXymgf.Mugngj;
import com.badlogic.gdx.math.Vector3;

/** Holds shared scratch objects for shape builders (not safe to use from several threads). */
public class BaseShapeBuilder {
    protected static final Vector3 SVnzuR = new Vector3();
    protected static final Vector3 oUjUBx = new Vector3();
    protected static final Vector3 DvCUWW = new Vector3();
    protected static final Vector3 CVEXeU = new Vector3();
    protected static final Mugngj.NiwbyP cnBOLv = new Mugngj.NiwbyP();
    protected static final Mugngj.NiwbyP nRDnnU = new Mugngj.NiwbyP();
}
