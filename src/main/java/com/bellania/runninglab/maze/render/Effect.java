package com.bellania.runninglab.maze.render;

/**
 * Something a BodyActor keeps and moves along with its body (addEffect, translate, updateEffects).
 * PhysicsActor, a light with its 3D instance, is the only kind.
 */
public abstract class Effect {
}
