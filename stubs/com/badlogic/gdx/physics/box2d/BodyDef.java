// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: the kinds of body.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC), KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC), DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		public final org.jbox2d.dynamics.BodyType mType;

		BodyType(final org.jbox2d.dynamics.BodyType pType) {
			mType = pType;
		}
	}
}
