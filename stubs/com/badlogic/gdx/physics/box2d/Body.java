// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a JBox2D body, which
// carries this wrapper as its user data so that contacts bring back the project's bodies.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	public final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		pBody.setUserData(this);
	}

	static Vector2 vector(final Vec2 pVec2) {
		return new Vector2(pVec2.x, pVec2.y);
	}

	static Vec2 vec2(final Vector2 pVector2) {
		return new Vec2(pVector2.x, pVector2.y);
	}

	public Object getUserData() { return mUserData; }

	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	public BodyDef.BodyType getType() {
		for (final BodyDef.BodyType type : BodyDef.BodyType.values()) {
			if (type.mType == mBody.getType()) {
				return type;
			}
		}
		return null;
	}

	public void setType(final BodyDef.BodyType pType) { mBody.setType(pType.mType); }

	/**
	 * This stub returns a new Vector2 on each call, as getLinearVelocity below also does. libGDX
	 * instead hands back the same instance every time, so callers there must copy it before the
	 * next call.
	 */
	public Vector2 getPosition() { return vector(mBody.getPosition()); }

	public float getAngle() { return mBody.getAngle(); }

	public void setTransform(final float pX, final float pY, final float pAngle) {
		mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		setTransform(pPosition.x, pPosition.y, pAngle);
	}

	public Vector2 getLinearVelocity() { return vector(mBody.getLinearVelocity()); }

	public void setLinearVelocity(final float pX, final float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public Vector2 getLinearVelocityFromWorldPoint(final Vector2 pWorldPoint) {
		return vector(mBody.getLinearVelocityFromWorldPoint(vec2(pWorldPoint)));
	}

	public void setLinearDamping(final float pLinearDamping) { mBody.setLinearDamping(pLinearDamping); }

	public void setFixedRotation(final boolean pFixedRotation) { mBody.setFixedRotation(pFixedRotation); }

	public void applyAngularImpulse(final float pImpulse) { mBody.applyAngularImpulse(pImpulse); }

	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		mBody.applyLinearImpulse(vec2(pImpulse), vec2(pPoint));
	}
}
