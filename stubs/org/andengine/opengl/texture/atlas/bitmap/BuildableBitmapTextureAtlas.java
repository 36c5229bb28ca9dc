// Stand-in for the AndEngine engine (no registry serves it): an atlas whose regions are placed by a
// build; with no GPU there is nothing to place.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<?, ?> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// Packs nothing and never throws, unlike AndEngine.
		return this;
	}
}
