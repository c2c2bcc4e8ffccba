package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsActor extends Effect{
	private Physics.PhysicsBody physicsBody;
	public Vector3 position;
	public boolean hasBody;
	private PointLight instance;

	public PhysicsActor(Physics.PhysicsWorld physicsWord, Environment instances, Color model, float orientation, float scale, float x, float y, float z, int id, Body body, short collisionGroup, short collisionCategory, short maskBit) {
		// Every actor gets a PhysicsBody, even when no Box2D body is passed.
		this.physicsBody=new Physics.PhysicsBody(physicsWord, id, model, orientation, x, y);
		// With a null body, hasBody stays false and no collision filter is set.
		if (body!=null) {
			this.hasBody=true;
			this.physicsBody.setBody(body);
			this.physicsBody.setCollisionFilter(collisionGroup, collisionCategory, maskBit);
		}
		this.position=new Vector3(x,y,z);
		this.instance=new PointLight(); 
		this.instance.set(model.r, model.g, model.b,x,y,z,scale);
		instances.add(instance);
	}

	public PhysicsActor(Physics.PhysicsWorld physicsWord, Environment instances, Color model, float orientation, float scale, float x, float y, float z, Body body, short collisionGroup, short collisionCategory, short maskBit) {
		// Uses the fixed id 500 when the caller gives none.
		this(physicsWord, instances, model, orientation, scale, x, y, z, 500, body, collisionGroup, collisionCategory, maskBit);
	}
	
	/**
	 * Copies only x and y from physics to the render instance; z stays as set, since the physics
	 * position is two-dimensional.
	 */
	public void syncPosition() {
		this.instance.position.x=this.physicsBody.getPosition().x;
		this.instance.position.y=this.physicsBody.getPosition().y;
	}
	
	public PointLight getInstance() {
		return this.instance;
	}
	
	public Physics.PhysicsBody getPhysicsBody() {
		return physicsBody;
	}
	
	/**
	 * Moves the physics body and the render instance together so they do not drift apart; z goes
	 * to the instance only.
	 */
	public void setPosition(float x, float y, float z) {
		physicsBody.setPosition(x,y);
		this.instance.position.x=x;
		this.instance.position.y=y;
		this.instance.position.z=z;
	}
}
