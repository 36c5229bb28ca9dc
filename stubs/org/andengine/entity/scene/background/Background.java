// Stand-in for the AndEngine engine (no registry serves it): a plain background colour.
package org.andengine.entity.scene.background;

public class Background {
	public final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
