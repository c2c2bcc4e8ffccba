package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

/**
 * Action for multiple concurrent motion actions
 */
public class ParallelAction extends MotionAction {

    private Array<MotionAction> actions;
    private boolean looping; //repeated motions
    private boolean forward;
    private int count = 0;

    public ParallelAction(boolean repeating) {
        this.looping = repeating;
        this.forward = true;
        actions = new Array<MotionAction>();
    }

    /**
     * Each child runs until it finishes; finished children are not updated again.
     */
    @Override
    public void update(float deltaTime, Body body) {

        boolean completed = true; // check if all actions are finished

        for (MotionAction action : actions) {
            if (!action.isFinished()) {
                action.update(deltaTime, body);
                completed = false; // Update all actions. If one is not complete then do not reverse or reset
            }
        }
        // Once every child is done all of them are reset and this action reports finished, but it
        // never clears its own flag. An empty list finishes on the first update.
        if (completed) {
            for (MotionAction action : actions) {
                action.reset();
                finished = true;
            }
        }
    }

    // Method to add new action for Path Action
    public void addAction(MotionAction action) {
        actions.add(action);
    }

    // Reverse motion
    public void setDirection(boolean forward) {
        this.forward = forward;
        for (MotionAction action : actions) {
            action.setDirection(this.forward);
        }
    }
    // Check if cycle is finished
    public boolean isFinished() {
        return finished;
    }
}
