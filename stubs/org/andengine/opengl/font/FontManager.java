// Stand-in for the AndEngine engine (no registry serves it): there is no GPU to hand fonts to.
package org.andengine.opengl.font;

public class FontManager {
}
