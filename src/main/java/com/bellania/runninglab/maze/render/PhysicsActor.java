package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsActor extends Effect{
	private Lights.Light light;
	public Vector3 position;
	public boolean hasBody;
	private PointLight instance;

	public PhysicsActor(Lights.LightWorld lightWorld, Environment environment, Color color, float distance, float intensity, float x, float y, float z, int rays, Body body, short collisionGroup, short collisionCategory, short maskBit) {
		// Every actor gets a light, even when no Box2D body is passed.
		this.light=new Lights.Light(lightWorld, rays, color, distance, x, y);
		// With a null body, hasBody stays false and no collision filter is set.
		if (body!=null) {
			this.hasBody=true;
			this.light.setBody(body);
			this.light.setCollisionFilter(collisionGroup, collisionCategory, maskBit);
		}
		this.position=new Vector3(x,y,z);
		this.instance=new PointLight(); 
		this.instance.set(color.r, color.g, color.b,x,y,z,intensity);
		environment.add(instance);
	}

	public PhysicsActor(Lights.LightWorld lightWorld, Environment environment, Color color, float distance, float intensity, float x, float y, float z, Body body, short collisionGroup, short collisionCategory, short maskBit) {
		// Uses 500 rays when the caller gives no count.
		this(lightWorld, environment, color, distance, intensity, x, y, z, 500, body, collisionGroup, collisionCategory, maskBit);
	}
	
	/**
	 * Copies only x and y from the light to the render instance; z stays as set, since the light's
	 * position is two-dimensional.
	 */
	public void syncPosition() {
		this.instance.position.x=this.light.getPosition().x;
		this.instance.position.y=this.light.getPosition().y;
	}
	
	public PointLight getInstance() {
		return this.instance;
	}
	
	public Lights.Light getLight() {
		return light;
	}
	
	/**
	 * Moves the light and the render instance together so they do not drift apart; z goes to the
	 * instance only.
	 */
	public void setPosition(float x, float y, float z) {
		light.setPosition(x,y);
		this.instance.position.x=x;
		this.instance.position.y=y;
		this.instance.position.z=z;
	}
}
