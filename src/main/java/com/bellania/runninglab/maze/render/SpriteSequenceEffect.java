package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

public class SpriteSequenceEffect extends ModelInstance {
    private static final BoundingBox tempMatrix = new BoundingBox();

    public Vector3 startPoint;
    public Vector3 endPoint;
    public float halfLength;
    public RotationMode rotationMode;
    public Vector3 forceDirection;

    private int frameIndex;
    private float frameTime;
    public Array<TextureRegion> frames = new Array<TextureRegion>();
    public float frameInterval = 0.04f;
    public boolean looping = true;

    public SpriteSequenceEffect(Model instance) {
        super(instance);
    }

    public void init() {
        startPoint = new Vector3();
        endPoint = new Vector3();

        // The box is static and shared by every instance, so init must not run on two
        // threads at once.
        calculateBoundingBox(tempMatrix);
        tempMatrix.getCenter(startPoint);
        tempMatrix.getDimensions(endPoint);
        // halfLength is half the value read from endPoint; for example, 4 gives 2.
        halfLength = endPoint.len() / 2f;
    }

    public void update(float delta) {
        if (frames.size == 0) {
            return;
        }
        // Past the last frame, a looping sequence wraps to frame 0 and the timer resets; any other
        // stays on its last frame.
        if (frameIndex >= frames.size) {
            if (!looping)
                return;
            frameIndex = 0;
            frameTime = 0;
        }
        // show the current frame on the first material's texture
        materials.get(0).get(TextureAttribute.class, TextureAttribute.Diffuse).set(frames.get(frameIndex));
        frameTime += delta;
        // The threshold grows with the index, so frame n advances once total time passes n *
        // frameInterval. At 0.04 s, frame 3 waits until 0.12 s.
        if (frameTime > frameIndex * frameInterval) {
            frameIndex++;
        }
    }
}
