package com.bellania.runninglab.tween.accessors;

import com.bellania.runninglab.maze.render.PhysicsActor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for a PhysicsActor. Only tween type 1 is handled, and it moves six values
 * together: four colour components, the light's distance and the instance's intensity.
 */
public class ActorTweenAccessor implements TweenAccessor<PhysicsActor> {

    @Override
    public void setValues(PhysicsActor actor, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // color, distance and intensity
                 // The slot order must match the getter below: 0 to 3 are the colour components in
                 // the same order the getter reads them.
                 actor.getLight().setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                 // Slot 4 goes to the light separately from the four colour values.
                 actor.getLight().setDistance(newValues[4]);
                 // Slot 5 is the only value that goes to the instance rather than the light.
                 actor.getInstance().setIntensity(newValues[5]);
                 break;
        }

    }

    @Override
    public int getValues(PhysicsActor actor, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color, distance and intensity
                returnValues[0] = actor.getLight().getColor().r;
                returnValues[1] = actor.getLight().getColor().g;
                returnValues[2] = actor.getLight().getColor().b;
                returnValues[3] = actor.getLight().getColor().a;

                returnValues[4] = actor.getLight().getDistance();

                returnValues[5] = actor.getInstance().intensity;
                return 6;
            default:
                return 0;
        }
    }

}
