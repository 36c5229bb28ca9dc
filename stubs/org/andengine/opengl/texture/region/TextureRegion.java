// Stand-in for the AndEngine engine (no registry serves it).
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
