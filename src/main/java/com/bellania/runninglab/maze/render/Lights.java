package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * The point lights that PhysicsActor attaches to maze bodies, and the light world of a run that
 * Runner and EffectLoaderThread pass along. Lighting is only drawing, so a light keeps its colour,
 * reach and place (following its body once attached) and draws nothing itself.
 */
public class Lights {

    public static class LightWorld {
    }

    public static class Light {
        private final Color color = new Color();
        private float distance;
        private final Vector2 position;
        private Body body;
        private short group, category, mask;

        /**
         * rays is the light's ray count (500 by default in PhysicsActor); a plain light has no use
         * for it.
         */
        public Light(LightWorld world, int rays, Color color, float distance, float x, float y) {
            // Copies the four components into the light's own Color, so later changes to the
            // caller's Color do not reach the light.
            this.color.set(color.r, color.g, color.b, color.a);
            this.distance = distance;
            this.position = new Vector2(x, y);
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setCollisionFilter(short group, short category, short mask) {
            this.group = group;
            this.category = category;
            this.mask = mask;
        }

        /**
         * Once a body is set, every read moves the stored position to the body's, so a setPosition
         * call lasts only until the next read.
         */
        public Vector2 getPosition() {
            if (body != null) {
                position.set(body.getPosition());
            }
            // Returns the light's own vector, so a caller that changes it moves the light until
            // the body overwrites it again.
            return position;
        }

        public void setPosition(float x, float y) {
            position.set(x, y);
        }

        /** Sets the colour (tween slots 0-3). */
        public void setColor(float r, float g, float b, float a) {
            color.set(r, g, b, a);
        }

        /** Sets the reach (tween slot 4). */
        public void setDistance(float distance) {
            this.distance = distance;
        }

        public Color getColor() {
            return color;
        }

        public float getDistance() {
            return distance;
        }
    }
}
