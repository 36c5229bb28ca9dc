// Stand-in for the AndEngine engine (no registry serves it): a sound effect that keeps its rate and
// volume and counts how often it was played.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;
	private int mPlayCount;

	@Override
	public void play() {
		super.play();
		mPlayCount++;
	}

	public int getPlayCount() { return mPlayCount; }

	public float getRate() { return mRate; }

	public void setRate(final float pRate) { mRate = pRate; }
}
