// Stand-in for the AndEngine engine (no registry serves it): a region split by columns and rows.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
	}
}
