// Stand-in for the AndEngine engine (no registry serves it): a font of one size; no glyphs are drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;

	public Font(final ITexture pTexture) {
		mTexture = pTexture;
	}

	public void load() { mTexture.load(); }

	/**
	 * Does nothing here, unlike AndEngine, which renders the glyphs.
	 */
	public void prepareLetters(final char... pCharacters) {
	}
}
