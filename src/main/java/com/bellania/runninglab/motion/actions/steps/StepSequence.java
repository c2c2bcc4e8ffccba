package com.bellania.runninglab.motion.actions.steps;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

/**
 * Animation Sequence that is able to loop and restart. (looping means back and forth in this case and restart means to restart the full sequence list)
 * Steps can be MotionActions of any type, but also a StepSequence itself.
 *
 */
public class StepSequence extends MotionAction {

    /**
     * Whether the sequence loops back and forth, restarts at the end, and currently runs forward.
     */
    private boolean loop, restart, forward;

    /**
     * List of all motionsteps.
     */
    private Array<MotionAction> steps;

    /**
     * Current step index.
     */
    private int currentIndex = 0;


    /**
     * New Animation sequence.
     *
     * @param loop    if sequence should loop
     * @param restart if sequence should restart (if looped, loop takes precedence over restart)
     */
    public StepSequence(boolean loop, boolean restart) {
        // Loop is checked before restart in update, so when both are set the sequence bounces back
        // and forth and never jumps to index 0.
        this.loop = loop;
        this.restart = restart;

        this.forward = true;

        this.steps = new Array<MotionAction>();
    }

    @Override
    public void update(float deltaTime, Body movingBody) {

        // A finished sequence stays where its last step left the body.
        if (finished) {
            return;
        }

        // The index can be one past either end after the last step finished, so it is clamped back
        // into range before use. With 3 steps and looping, the steps run 0,1,2, then 2,1,0
        // backwards, then 0,1,2 again: each end step runs twice, once in each direction.
        if (currentIndex >= this.steps.size) {
            currentIndex = this.steps.size - 1;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // The child always gets this sequence's current direction before it updates, so nested
        // sequences follow the outer direction.
        this.steps.get(currentIndex).setDirection(this.forward);
        this.steps.get(currentIndex).update(deltaTime, movingBody);

        if (this.steps.get(currentIndex).isFinished() == true) {
            // A finished step is reset before moving on, so it can run again on the next pass or
            // on the way back.
            this.steps.get(currentIndex).reset();

            currentIndex = (this.forward ? (currentIndex + 1) : (currentIndex - 1));

            //set forward to false if reached the end and looping should be activated
            if (this.loop && this.forward && currentIndex >= steps.size) {
                // The index is left at the size here; the clamp at the top of the next update
                // brings it back to the last step.
                this.forward = false;
            }

            //if reached the first index and looping should be activated set forward direction back to true from false (see code before)
            if (this.loop && !this.forward && currentIndex < 0) {
                this.forward = true;
            }

            //restart from beginning only if it's forward looping and not backwards.
            if (this.restart && this.forward && currentIndex >= steps.size) {
                currentIndex = 0;
            }

            //without loop or restart the sequence finishes past its end, ready to run again from its start
            if (!this.loop && !this.restart && (currentIndex >= steps.size || currentIndex < 0)) {
                currentIndex = (this.forward ? 0 : steps.size - 1);
                finished = true;
            }

        }

    }

    /**
     * Adds a step; steps run one by one in the order they were added.
     *
     * @param step add another movement step to the sequence
     */
    public void addStep(MotionAction step) {
        this.steps.add(step);
    }

    @Override
    public void setDirection(boolean forward) {

        // The index moves only when the direction actually changes, so repeating the same
        // direction does not restart the sequence.
        if (forward != this.forward) {
            this.forward = forward;
            //start from the last step when moving backwards, otherwise from the first step.
            this.currentIndex = (this.forward ? 0 : this.steps.size - 1);
        }


    }

    /**
     * Returns whether this sequence is finished.
     *
     * @return if its finished
     */
    @Override
    public boolean isFinished() {
        return finished;
    }
}
