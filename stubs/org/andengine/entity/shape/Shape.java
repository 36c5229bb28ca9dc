// Stand-in for the AndEngine engine (no registry serves it): a sized entity whose bounds, axis-aligned
// in scene coordinates, serve both for touches and for collisions.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Rotation and scale are ignored; AndEngine tests the transformed rectangle.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] lowerLeft = convertLocalToSceneCoordinates(0, 0);
		return pX >= lowerLeft[0] && pX <= lowerLeft[0] + mWidth && pY >= lowerLeft[1] && pY <= lowerLeft[1] + mHeight;
	}

	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = convertLocalToSceneCoordinates(0, 0);
		final float[] b = pOtherShape.convertLocalToSceneCoordinates(0, 0);
		return a[0] < b[0] + pOtherShape.getWidth() && b[0] < a[0] + mWidth
				&& a[1] < b[1] + pOtherShape.getHeight() && b[1] < a[1] + mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
