// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: told of contacts during
// a step, while the world is locked.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);

	void preSolve(Contact pContact, Manifold pOldManifold);

	void postSolve(Contact pContact, ContactImpulse pImpulse);
}
