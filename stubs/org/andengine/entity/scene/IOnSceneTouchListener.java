// Stand-in for the AndEngine engine (no registry serves it).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
