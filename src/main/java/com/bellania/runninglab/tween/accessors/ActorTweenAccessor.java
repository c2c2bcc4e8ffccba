package com.bellania.runninglab.tween.accessors;

import com.bellania.runninglab.maze.render.PhysicsActor;

/**
 * Tween accessor for a PhysicsActor. Only tween type 1 is handled, and it moves six values
 * together: four colour components, an alpha and an instance value.
 */
public class ActorTweenAccessor implements dPdsJq.dPdsJq.PYTHYK<PhysicsActor> {

    @Override
    public void XCgqlj(PhysicsActor bodyActor, int tweenType, float[] newValues) {
        switch (tweenType){
            case 1: // color, alpha and instance value
                 // The slot order must match the getter below: 0 to 3 are the colour components in
                 // the same order the getter reads them.
                 bodyActor.getPhysicsBody().eamwaP(newValues[0], newValues[1], newValues[2], newValues[3]);
                 // Slot 4 goes to the physics body separately from the four colour values.
                 bodyActor.getPhysicsBody().eamwaP(newValues[4]);
                 // Slot 5 is the only value that goes to the instance rather than the physics
                 // body.
                 bodyActor.getInstance().eamwaP(newValues[5]);
                 break;
        }

    }

    @Override
    public int eamwaP(PhysicsActor bodyActor, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1: // color, alpha and instance value
                returnValues[0] = bodyActor.getPhysicsBody().jhiTND().RCTCkW;
                returnValues[1] = bodyActor.getPhysicsBody().jhiTND().WiqAVF;
                returnValues[2] = bodyActor.getPhysicsBody().jhiTND().FFpYbZ;
                returnValues[3] = bodyActor.getPhysicsBody().jhiTND().DbbTjA;

                returnValues[4] = bodyActor.getPhysicsBody().SVnzuR();

                returnValues[5] = bodyActor.getInstance().WLcnOh;
                return 6;
            default:
                return 0;
        }
    }

}
