// Stand-in for the AndEngine engine (no registry serves it): a clip that keeps its state (playing,
// volume, looping); there is no sound device.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	/** Opens the asset once, so that a missing file fails as on a device. */
	public static void checkAsset(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() { mPlaying = true; }

	public void pause() { mPlaying = false; }

	public void resume() { mPlaying = true; }

	public boolean isPlaying() { return mPlaying; }

	public boolean isLooping() { return mLooping; }

	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public float getVolume() { return mVolume; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
