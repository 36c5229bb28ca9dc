// Stand-in for the AndEngine engine (no registry serves it).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
