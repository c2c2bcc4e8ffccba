// Stand-in for the Physics Body Editor's BodyEditorLoader: reads named bodies from a plain JSON shapes file.
// Format: {"rigidBodies":[{"name":..,"polygons":[[{"x":..,"y":..},..]],"circles":[{"cx":..,"cy":..,"r":..}]}]}
// Coordinates are relative to the body origin and multiplied by the scale given to attachFixture.
package com.badlogic.box2dEditorLoader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class BodyEditorLoader {
    private final Map<String, JsonObject> bodies = new HashMap<>();

    public BodyEditorLoader(FileHandle file) {
        if (file == null) throw new NullPointerException("file is null");
        JsonObject root = JsonParser.parseString(file.readString()).getAsJsonObject();
        for (JsonElement body : root.getAsJsonArray("rigidBodies")) {
            JsonObject b = body.getAsJsonObject();
            bodies.put(b.get("name").getAsString(), b);
        }
    }

    /**
     * This stub reads no origin field, unlike the Physics Body Editor loader, which subtracts the
     * body's scaled origin from each polygon vertex.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        JsonObject b = bodies.get(name);
        if (b == null) throw new RuntimeException("Name '" + name + "' was not found.");

        if (b.has("polygons")) {
            for (JsonElement polygon : b.getAsJsonArray("polygons")) {
                Vector2[] vertices = new Vector2[polygon.getAsJsonArray().size()];
                for (int i = 0; i < vertices.length; i++) {
                    JsonObject p = polygon.getAsJsonArray().get(i).getAsJsonObject();
                    vertices[i] = new Vector2(p.get("x").getAsFloat() * scale, p.get("y").getAsFloat() * scale);
                }
                PolygonShape shape = new PolygonShape();
                shape.set(vertices);
                fd.shape = shape;
                body.createFixture(fd);
            }
        }
        if (b.has("circles")) {
            for (JsonElement circle : b.getAsJsonArray("circles")) {
                JsonObject c = circle.getAsJsonObject();
                CircleShape shape = new CircleShape();
                shape.setPosition(new Vector2(c.get("cx").getAsFloat() * scale, c.get("cy").getAsFloat() * scale));
                shape.setRadius(c.get("r").getAsFloat() * scale);
                fd.shape = shape;
                body.createFixture(fd);
            }
        }
    }
}
