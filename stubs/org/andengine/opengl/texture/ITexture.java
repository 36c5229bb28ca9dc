// Stand-in for the AndEngine engine (no registry serves it): a texture that is loaded or not.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
