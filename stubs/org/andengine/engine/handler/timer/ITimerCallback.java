// Stand-in for the AndEngine engine (no registry serves it).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
