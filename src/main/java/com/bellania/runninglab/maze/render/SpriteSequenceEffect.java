package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

public class SpriteSequenceEffect extends ModelInstance {
    private static final BoundingBox tempBounds = new BoundingBox();

    public Vector3 center;
    public Vector3 dimensions;
    public float radius;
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
        center = new Vector3();
        dimensions = new Vector3();

        // The box is static and shared by every instance, so init must not run on two
        // threads at once.
        calculateBoundingBox(tempBounds);
        tempBounds.getCenter(center);
        tempBounds.getDimensions(dimensions);
        // radius is half the length of dimensions; for example, 4 gives 2.
        radius = dimensions.len() / 2f;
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
