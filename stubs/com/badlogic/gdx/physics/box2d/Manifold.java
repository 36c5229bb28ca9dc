// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a JBox2D manifold.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	public final org.jbox2d.collision.Manifold mManifold;

	public Manifold(final org.jbox2d.collision.Manifold pManifold) {
		mManifold = pManifold;
	}
}
