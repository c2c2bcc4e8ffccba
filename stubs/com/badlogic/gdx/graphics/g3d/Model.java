// Stand-in for libGDX's g3d Model (real name; its code is in the scrambled twin g3d.OlKYrC).
package com.badlogic.gdx.graphics.g3d;

public class Model extends OlKYrC {
}
