// Stand-in for libGDX's g3d Renderable (only the material and environment are carried).
package com.badlogic.gdx.graphics.g3d;

public class Renderable {
    public Material material;
    public Environment environment;
}
