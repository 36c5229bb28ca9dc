// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a JBox2D contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() { return new Fixture(mContact.getFixtureA()); }

	public Fixture getFixtureB() { return new Fixture(mContact.getFixtureB()); }

	public boolean isTouching() { return mContact.isTouching(); }

	public WorldManifold getWorldManifold() {
		final org.jbox2d.collision.WorldManifold worldManifold = new org.jbox2d.collision.WorldManifold();
		mContact.getWorldManifold(worldManifold);
		return new WorldManifold(worldManifold);
	}
}
