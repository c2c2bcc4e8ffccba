package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;

public class MazeLayout {

    public ActionSlot[][] cells;

    /**
     * Holds the chunk's depth, counted from 1, separate from the cells array; nothing here keeps
     * the two in step.
     */
    public int depth;
}
