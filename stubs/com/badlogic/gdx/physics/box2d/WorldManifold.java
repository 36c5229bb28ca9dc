// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a contact's points and
// normal in world coordinates.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {
	private final org.jbox2d.collision.WorldManifold mWorldManifold;

	WorldManifold(final org.jbox2d.collision.WorldManifold pWorldManifold) {
		mWorldManifold = pWorldManifold;
	}

	public Vector2 getNormal() { return Body.vector(mWorldManifold.normal); }

	public Vector2[] getPoints() {
		final Vector2[] points = new Vector2[mWorldManifold.points.length];
		for (int i = 0; i < points.length; i++) {
			points[i] = Body.vector(mWorldManifold.points[i]);
		}
		return points;
	}
}
