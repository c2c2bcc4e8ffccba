/*
 * Holds two texture coordinate corners, (u1, v1) and (u2, v2).
 */
package com.bellania.runninglab.maze.render;

public class UvRect {
    public float u1;
	public float v1;
	public float u2;
	public float v2;
}
