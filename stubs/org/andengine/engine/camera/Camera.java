// Stand-in for the AndEngine engine (no registry serves it): the view rectangle in scene coordinates,
// centred on its chase entity each frame, carrying the HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mXMax = pX + pWidth;
		mYMin = pY;
		mYMax = pY + pHeight;
	}

	public float getXMin() { return mXMin; }

	public float getYMin() { return mYMin; }

	public float getWidth() { return mXMax - mXMin; }

	public float getHeight() { return mYMax - mYMin; }

	public float getCenterX() { return (mXMin + mXMax) * 0.5f; }

	public float getCenterY() { return (mYMin + mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX();
		final float dY = pCenterY - getCenterY();
		mXMin += dX;
		mXMax += dX;
		mYMin += dY;
		mYMax += dY;
	}

	public HUD getHUD() { return mHUD; }

	public void setHUD(final HUD pHUD) { mHUD = pHUD; }

	public void setChaseEntity(final IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
