// Stand-in for the AndEngine engine (no registry serves it): texture filtering choices.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
