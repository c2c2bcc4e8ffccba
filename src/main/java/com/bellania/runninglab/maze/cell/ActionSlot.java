package com.bellania.runninglab.maze.cell;

import com.bellania.runninglab.motion.actions.steps.MotionAction;

/**
 *  Holds a motion action and its duration.
 *
 */
public class ActionSlot {
    public MotionAction action;
    public int duration;
}
