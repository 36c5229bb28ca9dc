// Stand-in for the AndEngine engine (no registry serves it): a change over time applied to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Applies up to pSecondsElapsed of the change and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
