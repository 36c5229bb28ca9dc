// Stand-in for the AndEngine engine (no registry serves it): maps elapsed time to a share of the change.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
