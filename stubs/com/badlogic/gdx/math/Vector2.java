// Stand-in for the engine's Box2D classes (no registry serves them), handing on to JBox2D: a 2D vector
// whose operations change it in place and return it.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	public Vector2 sub(final Vector2 pVector) {
		x -= pVector.x;
		y -= pVector.y;
		return this;
	}

	public Vector2 mul(final float pScalar) {
		x *= pScalar;
		y *= pScalar;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}
}
