// Stand-in for libGDX's Camera (scrambled name of com.badlogic.gdx.graphics.Camera).
package com.badlogic.gdx.graphics;

public abstract class NiwbyP extends Camera {
}
