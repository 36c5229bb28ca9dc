// Stand-in for the AndEngine engine (no registry serves it): an atlas that keeps whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private boolean mLoadedToHardware;

	/**
	 * Ignores size and options, unlike AndEngine.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void load() { mLoadedToHardware = true; }

	public void unload() { mLoadedToHardware = false; }

	public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
