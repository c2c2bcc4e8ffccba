package com.bellania.runninglab.maze.cell;

import com.bellania.runninglab.motion.actions.steps.MotionAction;

/**
 *  Holds a maze cell's type code and the motion action that moves it, if any.
 *
 */
public class ActionSlot {
    public MotionAction action;
    public int type;
}
