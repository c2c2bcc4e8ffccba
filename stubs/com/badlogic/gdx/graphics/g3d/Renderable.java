// Stand-in for libGDX's g3d Renderable (only the material and environment are carried).
package com.badlogic.gdx.graphics.g3d;

public class Renderable {
    /** material */
    public Material cNPYAC;
    /** environment */
    public bhqZqV WLcnOh;
}
