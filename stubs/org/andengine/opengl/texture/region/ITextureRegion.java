// Stand-in for the AndEngine engine (no registry serves it): a part of a texture, with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
