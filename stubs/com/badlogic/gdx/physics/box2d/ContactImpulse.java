// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a JBox2D contact impulse.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	public final org.jbox2d.callbacks.ContactImpulse mContactImpulse;

	public ContactImpulse(final org.jbox2d.callbacks.ContactImpulse pContactImpulse) {
		mContactImpulse = pContactImpulse;
	}
}
