// Stand-in for the AndEngine engine (no registry serves it): repeats a modifier a number of times, or
// for ever when the count is -1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	public interface ILoopEntityModifierListener {
	}

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/**
	 * Both listeners are ignored here; AndEngine calls them around the whole run and each loop.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount, final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float rest = pSecondsElapsed;
		while (rest > 0 && !isFinished()) {
			final float used = mModifier.onUpdate(rest, pItem);
			rest -= used;
			if (mModifier.isFinished()) {
				mLoop++;
				mModifier.reset();
			}
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - rest;
	}

	public boolean isFinished() { return mLoopCount != -1 && mLoop >= mLoopCount; }

	public void reset() {
		mLoop = 0;
		mModifier.reset();
	}
}
