/*
 * Chooses how BodyActor.applyRotation turns each sprite to follow its body.
 */
package com.bellania.runninglab.maze.render;

public enum RotationMode {
    NeverRotate,
    Rotate2D,
    Rotate3D,
    RotateConstantForce
}
