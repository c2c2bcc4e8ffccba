package com.bellania.runninglab.tween.accessors;

import com.bellania.runninglab.maze.render.PhysicsActor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for a PhysicsActor. Only tween type 1 is handled, and it moves six values
 * together: four colour components, an alpha and an instance value.
 */
public class ActorTweenAccessor implements TweenAccessor<PhysicsActor> {

    @Override
    public void setValues(PhysicsActor bodyActor, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // color, alpha and instance value
                 // The slot order must match the getter below: 0 to 3 are the colour components in
                 // the same order the getter reads them.
                 bodyActor.getPhysicsBody().setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
                 // Slot 4 goes to the physics body separately from the four colour values.
                 bodyActor.getPhysicsBody().setDistance(newValues[4]);
                 // Slot 5 is the only value that goes to the instance rather than the physics
                 // body.
                 bodyActor.getInstance().setIntensity(newValues[5]);
                 break;
        }

    }

    @Override
    public int getValues(PhysicsActor bodyActor, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color, alpha and instance value
                returnValues[0] = bodyActor.getPhysicsBody().getColor().r;
                returnValues[1] = bodyActor.getPhysicsBody().getColor().g;
                returnValues[2] = bodyActor.getPhysicsBody().getColor().b;
                returnValues[3] = bodyActor.getPhysicsBody().getColor().a;

                returnValues[4] = bodyActor.getPhysicsBody().getDistance();

                returnValues[5] = bodyActor.getInstance().intensity;
                return 6;
            default:
                return 0;
        }
    }

}
