// Stand-in for the AndEngine engine (no registry serves it): called once a frame with the time passed.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
