// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a JBox2D fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		mFixture = pFixture;
	}

	public Body getBody() { return (Body) mFixture.getBody().getUserData(); }
}
