// Stand-in for the AndEngine engine (no registry serves it): there is no GPU to hand textures to.
package org.andengine.opengl.texture;

public class TextureManager {
}
