// Stand-in for the AndEngine engine (no registry serves it): makes a font from a font asset under the
// base path, which must be there.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		// Size, antialias and colour are ignored here, unlike AndEngine.
		try {
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading font " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture);
	}
}
