/*
 * Declares an empty public class with no fields or methods.
 */
package com.bellania.runninglab.maze.render;

public class Placeholder {

}
