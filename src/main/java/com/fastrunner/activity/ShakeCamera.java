package com.fastrunner.activity;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: a bound camera that chases the player's view target.
 */
public class ShakeCamera extends BoundCamera {
	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		// Adds no behaviour of its own to BoundCamera.
		super(pX, pY, pWidth, pHeight);
	}
}
