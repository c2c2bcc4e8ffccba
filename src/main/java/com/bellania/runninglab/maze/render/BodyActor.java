/*
 * Ties a Box2D body to the sprites, attachments, overlays and effects drawn for it, and copies the
 * body's position and angle onto them each frame. The constructor stores the actor as the body's
 * user data, so code holding only the body can reach it. Per frame, update drives the body through
 * its controller, animate advances the sprites, and applyRotation rebuilds each sprite's transform
 * from the body according to its RotationMode. updateAttachments and updateEffects then follow the
 * body position. translate instead moves everything to a given point at once, and remove hands the
 * actor back to its Runner.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import com.bellania.runninglab.motion.actions.steps.MotionAction;

public class BodyActor {
    private Body body;

    /**
     * Accumulated 3D orientation used by the Rotate3D and RotateConstantForce modes.
     * Quaternion(0,1,0,0), in libGDX's x,y,z,w order, is a half turn about Y, and both the
     * constructor and resetRotation return to it.
     */
    private Quaternion rotation;

    private Array<SpriteSequenceEffect> sprites = new Array<>(3);

    private int type;
    private Array<Effect> effects;
    private Array<PlacedRegion> attachments;
    private Array<SpriteConfig> overlays;

    /**
     * Optional; update needs it to be non-null, which hasController lets callers check first.
     */
    private MotionAction controller;

    private Runner scene;

    private boolean collected;

    public BodyActor(Runner scene, int type, Body body, SpriteSequenceEffect sprite) {
        this.scene = scene;

        this.body = body;
        if (sprite != null) {
            this.sprites.add(sprite);
        }
        this.type = type;

        // A null body is accepted here, and translate also checks for it, but applyRotation,
        // updateAttachments, updateEffects and resetRotation read the body without a check.
        if (this.body != null) {
            this.body.setUserData(this);
        }

        rotation = new Quaternion(0, 1f, 0f, 0f);

        effects = new Array<>(1);
        attachments = new Array<>();
        overlays = new Array<>();
    }


    public BodyActor(Runner scene, int type, Body body, SpriteSequenceEffect sprite, MotionAction controller) {
        this(scene, type, body, sprite);

        this.controller = controller;
    }

    public void remove() {
        if (scene != null)
            scene.removeCell(this);
    }

    /**
     * Places each attachment at the body's position plus that attachment's own x,y offset, so it
     * has to run after physics moves the body to keep attachments with it.
     */
    public void updateAttachments() {
        for (PlacedRegion a : attachments) {
            a.region.setPosition(body.getPosition().x + a.x, body.getPosition().y + a.y);
        }
    }

    public boolean hasController() {
        return controller != null;
    }

    public Array<Effect> getEffects() {
        return effects;
    }

    /**
     * Stops linear and angular motion and restores the starting orientation, so the next
     * applyRotation starts from the half turn about Y instead of the accumulated spin.
     */
    public void resetRotation() {
        body.setLinearVelocity(0f, 0f);

        rotation = new Quaternion(0, 1f, 0f, 0f);
        body.setAngularVelocity(0f);
    }

    public Body getBody() {
        return body;
    }

    public Array<PlacedRegion> getAttachments() {
        return attachments;
    }

    /**
     * Lets the controller move the body for this frame; a null controller throws here, so callers
     * check hasController first.
     */
    public void update(float deltaTime) {
        controller.update(deltaTime, body);
    }

    public void markCollected() {
        collected = true;
    }

    public Array<SpriteSequenceEffect> getSprites() {
        return sprites;
    }

    public Array<SpriteConfig> getOverlays() {
        return overlays;
    }

    public void animate(float delta) {
        for (SpriteSequenceEffect sprite : sprites)
            sprite.update(delta);
    }

    /**
     * Moves sprites and body to the absolute point (offX, offY, offZ); the body ignores offZ and
     * its angle is set to 0. Attachments go to that point plus their own offsets. With syncEffects
     * set, effects are shifted from where they already are, so an effect at (1,2,0) moved with
     * (3,4,0) ends at (4,6,0).
     */
    public void translate(float offX, float offY, float offZ, boolean syncEffects) {
        for (SpriteSequenceEffect sprite : sprites) {
            sprite.transform.setTranslation(offX, offY, offZ);
        }

        if (body != null)
            body.setTransform(offX, offY, 0);


        for (PlacedRegion a : attachments) {
            a.region.setPosition(a.x + offX, a.y + offY);
        }

        if (syncEffects) {
            // Every effect must be a PhysicsActor or the cast throws; a null entry passes the cast
            // and is skipped.
            for (Effect e : effects) {
                PhysicsActor pa = (PhysicsActor) e;
                if (pa != null) {
                    pa.setPosition(pa.position.x + offX, pa.position.y + offY, pa.position.z + offZ);
                }
            }
        }
    }

    /**
     * Rebuilds each sprite's transform from the body while keeping the sprite's own z translation,
     * so depth layering survives; the sprite's mode decides how rotation is applied.
     */
    public void applyRotation(float delta, boolean isJumping) {

        for (SpriteSequenceEffect sprite : sprites) {
            if (sprite.rotationMode == RotationMode.Rotate3D) {
                Vector3 translation = new Vector3();
                sprite.transform.getTranslation(translation);

                // Rolls the sprite like a ball: the axis is minus the unit velocity crossed with
                // Z, and the angle is speed times delta, converted to degrees. For velocity (2,0)
                // and delta 0.5 the axis is (-1,0,0)×(0,0,1) = (0,1,0) and the angle is 1 rad,
                // about 57.3 degrees. The body's own spin about Z is multiplied in after that.
                if (isJumping) {
                    Vector3 vel = new Vector3();
                    Vector3 vel2 = new Vector3(body.getLinearVelocity().x, body.getLinearVelocity().y, 0);

                    // Zero velocity is skipped because dividing by its zero length would give NaN.
                    if (vel2.x != 0 || vel2.y != 0 || vel2.z != 0) {
                        float dist = vel2.len();
                        rotation.mul(new Quaternion(vel.set(vel2).scl(-1F / dist).crs(Vector3.Z), dist * delta * MathUtils.radiansToDegrees));

                        rotation.mul(new Quaternion(Vector3.Z, body.getAngularVelocity() * delta * MathUtils.radiansToDegrees));

                        // x != x is true only for NaN, and a NaN quaternion would spoil every
                        // later multiply, so it is replaced with the starting orientation.
                        if (rotation.x != rotation.x || rotation.y != rotation.y || rotation.z != rotation.z || rotation.w != rotation.w)
                            rotation = new Quaternion(0, 1f, 0f, 0f);
                    }

                    Matrix4 originalTransform = new Matrix4();
                    originalTransform.set(new Vector3(body.getPosition().x, body.getPosition().y, translation.z), rotation);
                    sprite.transform.set(originalTransform);
                } else {
                    Matrix4 originalTransform = new Matrix4();
                    originalTransform.set(new Vector3(body.getPosition().x, body.getPosition().y, translation.z), rotation);
                    sprite.transform.set(originalTransform);
                }


            } else if (sprite.rotationMode == RotationMode.Rotate2D) {
                Vector3 translation = new Vector3();
                sprite.transform.getTranslation(translation);
                // The matrix is reset to identity rotation first so the body angle replaces the
                // previous frame's angle instead of adding to it.
                sprite.transform.setToRotation(Vector3.Z, 0);
                sprite.transform.setTranslation(body.getPosition().x, body.getPosition().y, translation.z);

                sprite.transform.rotate(Vector3.Z, body.getAngle() * MathUtils.radiansToDegrees);
            } else if (sprite.rotationMode == RotationMode.RotateConstantForce) {
                Vector3 translation = new Vector3();
                sprite.transform.getTranslation(translation);

                Vector3 vel = new Vector3();
                Vector3 vel2 = new Vector3(sprite.forceDirection);

                float dist = vel2.len();
                rotation.mul(new Quaternion(vel.set(vel2).scl(-1F / dist).crs(Vector3.Z), dist * delta * MathUtils.radiansToDegrees));

                rotation.mul(new Quaternion(Vector3.Z, vel2.z * delta * MathUtils.radiansToDegrees));

                Matrix4 originalTransform = new Matrix4();
                originalTransform.set(new Vector3(body.getPosition().x, body.getPosition().y, translation.z), rotation);
                sprite.transform.set(originalTransform);
            } else if (sprite.rotationMode == RotationMode.NeverRotate) {
                Vector3 translation = new Vector3();
                sprite.transform.getTranslation(translation);
                sprite.transform.setTranslation(body.getPosition().x, body.getPosition().y, translation.z);
            }
        }
    }

    public void setSpriteVisible(int index, boolean visible) {
        sprites.get(index).looping = visible;
    }

    public void addOverlay(TextureRegion region, boolean flipped, float dimensionX, float dimensionY, float offsetX, float offsetY) {
        overlays.add(new SpriteConfig(region, flipped, dimensionX, offsetY, offsetX, dimensionY));
    }

    public void addAttachment(PlacedRegion region) {
        attachments.add(region);
    }

    public void addEffect(Effect effect) {
        this.effects.add(effect);
    }

    public void addSprite(SpriteSequenceEffect sprite) {
        sprites.add(sprite);
    }

    public int getType() {
        return type;
    }

    /**
     * Effects with their own body copy their physics position. The rest are placed at the body
     * position offset by their current x,y, keeping their z.
     */
    public void updateEffects() {
        for (Effect e : effects) {
            PhysicsActor pa = (PhysicsActor) e;
            if (pa != null) {
                if (pa.hasBody)
                    pa.syncPosition();
                else {
                    pa.setPosition(body.getPosition().x + pa.position.x, body.getPosition().y + pa.position.y, pa.position.z);

                }
            }
        }
    }

    public boolean isCollected() {
        return collected;
    }
}
