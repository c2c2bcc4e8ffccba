// Stand-in for libGDX's BaseShapeBuilder (scrambled name of com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder).
package com.badlogic.gdx.graphics.g3d.JXymgf.dPdsJq;

import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;

public class NiwbyP extends BaseShapeBuilder {
}
