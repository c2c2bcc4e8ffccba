/*
 * Creates Box2D bodies at the origin, each with a preset body type, damping and collision filter.
 * Most shapes come from named outlines in a Box2D editor JSON file loaded once in the constructor;
 * the box and rectangle sensors are built from polygons here. Categories 2, 4, 8, 16 and 32 all
 * mask only category 1. The dynamic ball (category 1) masks 126, which covers 2 through 64. So
 * each other body here touches only the ball, and two balls pass through each other.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.box2dEditorLoader.BodyEditorLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class BodyFactory {
	/**
	 * Loaded once and shared by every attach helper that looks outlines up by name.
	 */
	private BodyEditorLoader bodyLoader;

    public BodyFactory() {
        // Reads the outline file through Gdx.files, so the libGDX backend must be running before
        // construction.
        bodyLoader = new BodyEditorLoader(Gdx.files.internal("physics/box2Bodys_labRun.json"));
    }
    /**
     * A sensor of category 8 that reports overlap with the category-1 ball without pushing it.
     */
    private void attachBallFixture(Body body, float scale, String name) {
        FixtureDef fdef = new FixtureDef();
        fdef.isSensor = true;
        fdef.filter.categoryBits = 8;
        fdef.filter.maskBits = 1;

        bodyLoader.attachFixture(body, name, fdef, scale);
    }
    
    /**
     * A solid, low-friction fixture of category 32, so contact handling can tell these bodies
     * apart from the category-2 ones that attachNamedFixture makes with the same physical values.
     */
    private void attachObjFixture(Body body, float scale, String name) {
        FixtureDef fdef = new FixtureDef();
        fdef.density = 1.2f;
        fdef.friction = 0.05f;
        fdef.restitution = 0.2f;
        fdef.filter.categoryBits = 32;
        fdef.filter.maskBits = 1;

        bodyLoader.attachFixture(body, name, fdef, scale);
    }
    
    /**
     * The only fixture here with category 1. Mask 126 is 2+4+8+16+32+64, so it hits every other
     * category used here but not another category-1 fixture.
     */
    private void attachDynamicFixture(Body body, float scale, String name) {
        FixtureDef fdef = new FixtureDef();
        fdef.density = 1f;
        fdef.friction = 0.25f;
        fdef.restitution = 0.15f;
        fdef.filter.categoryBits = 1;
        fdef.filter.maskBits = 126;
        bodyLoader.attachFixture(body, name, fdef, scale);
        // Gravity acts at 70% strength on this body.
        body.setGravityScale(0.7f);
    }
    
    /**
     * Builds a quad in body-local space, shifted by -1 on both axes. With localX 0, worldWidth 4
     * and halfHeight 3, the corners are (-1,-1), (3,-1), (3,2), (-1,2), listed counter-clockwise;
     * the quad has area only if worldWidth and halfHeight are positive.
     */
    private void attachRectFixture(Body body, float localX, float worldWidth, float halfHeight, String fixtureName) {
        FixtureDef fdef = new FixtureDef();
        fdef.isSensor = true;
        fdef.filter.categoryBits = 16;
        fdef.filter.maskBits = 1;

        PolygonShape shape = new PolygonShape();
        float left = localX - 1f;
        float right = localX + worldWidth - 1f;
        float top = halfHeight - 1f;

        Vector2[] verts = new Vector2[4];
        verts[0] = new Vector2(left, -1f);
        verts[1] = new Vector2(right, -1f);
        verts[2] = new Vector2(right, top);
        verts[3] = new Vector2(left, top);

        shape.set(verts);
        fdef.shape = shape;
        body.createFixture(fdef);
        // Box2D copies the shape into the fixture, so the native shape is freed here without
        // affecting the fixture.
        shape.dispose();
    }

    /**
     * A solid fixture of category 2, used by most outline bodies; the scale is passed straight to
     * the loader.
     */
    private void attachNamedFixture(Body body, float scale, String name) {
        FixtureDef fdef = new FixtureDef();
        fdef.density = 1.2f;
        fdef.friction = 0.05f;
        fdef.restitution = 0.2f;
        fdef.filter.categoryBits = 2;
        fdef.filter.maskBits = 1;

        bodyLoader.attachFixture(body, name, fdef, scale);
    }
    
    /**
     * Every body starts at the origin; the flag only chooses kinematic over static.
     */
    public Body createBall(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        Body body = world.createBody(def);
 
        attachBallFixture(body, worldScale, "Ball");
        
        return body;
    }
    
    /**
     * Box2D applies damping only to dynamic bodies, so the damping set here has no effect on these
     * static or kinematic bodies.
     */
    public Body createObj6Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        
        Body body = world.createBody(def);
        attachObjFixture(body, worldScale, "Obj6");
        return body;
    }
    
    /**
     * The Cross and Obj builders that use attachNamedFixture differ only in the outline name they
     * look up.
     */
    public Body createCross8Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachNamedFixture(body, worldScale, "Cross8");
        
        return body;
    }

    /**
     * Uses the same "Obj6" outline as createObj6Body, but under category 2 instead of 32.
     */
    public Body createObj6Sprite(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        
        Body body = world.createBody(def);
        attachNamedFixture(body, worldScale, "Obj6");
        
        return body;
    }
    
    public Body createCross4Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachNamedFixture(body, worldScale, "Cross4");
        
        return body;
    }
    
    public Body createObj2Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachNamedFixture(body, worldScale, "Obj2");
        
        return body;
    }
    
    public Body createCross6Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachNamedFixture(body, worldScale, "Cross6");
        
        return body;
    }
    
    /**
     * The only dynamic body here, with stronger linear damping than the others plus the reduced
     * gravity set in attachDynamicFixture.
     */
    public Body createDynamicBall(World world, float worldScale) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = BodyDef.BodyType.DynamicBody;
        def.linearDamping = 0.4f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachDynamicFixture(body, worldScale, "Ball");
        
        return body;
    }

	/**
	 * hx and hy are the half extents of a box centred on the body origin.
	 */
	public Body createKinematicBox(World world, float hx, float hy) {
		BodyDef def = new BodyDef();
		def.position.set(0f, 0f);
		def.type = BodyDef.BodyType.KinematicBody;
		def.linearDamping = 0.2f;
		def.angularDamping = 0.1f;
		Body body = world.createBody(def);

		PolygonShape box = new PolygonShape();
		box.setAsBox(hx, hy, new Vector2(0f, 0f), 0f);

		FixtureDef fdef = new FixtureDef();
		// As a sensor, it only reports overlap with category-1 fixtures; its friction and
		// restitution give no contact response.
		fdef.isSensor = true;
		fdef.shape = box;
		fdef.density = 0.5f;
		fdef.friction = 0.4f;
		fdef.restitution = 0.6f;
		fdef.filter.categoryBits = 4;
		fdef.filter.maskBits = 1;

		body.createFixture(fdef);
		box.dispose();
		return body;
	}

	/**
	 * Unlike the outline-based bodies, the shape comes from a left edge, a width and a half height
	 * rather than a scale; attachRectFixture applies the -1 offset.
	 */
	public Body createObj1Rect(World world, float localLeftX, float sensorWorldWidth, float halfHeight, boolean kinematic) {
		BodyDef def = new BodyDef();
		def.position.set(0f, 0f);
		def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
		Body body = world.createBody(def);
		attachRectFixture(body, localLeftX, sensorWorldWidth, halfHeight, "Obj1");
		return body;
	}

	/**
	 * Uses the same "Obj1" name as createObj1Rect, but builds it from the loaded outline as a
	 * solid category-2 fixture instead of a category-16 sensor.
	 */
	public Body createObj1Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        
        attachNamedFixture(body, worldScale, "Obj1");
        
        return body;
    }
    
    public Body createObj5Body(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        attachNamedFixture(body, worldScale, "Obj5");
        return body;
    }

    /**
     * Identical in every setting to createObj6Body.
     */
    public Body createObj6Fixed(World world, float worldScale, boolean kinematic) {
        BodyDef def = new BodyDef();
        def.position.set(0f, 0f);
        def.type = kinematic ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.linearDamping = 0.2f;
        def.angularDamping = 0.1f;
        Body body = world.createBody(def);
        attachObjFixture(body, worldScale, "Obj6");
        return body;
    }

}
