// Stand-in for an ad network's full-screen ad (an ad service is not rebuilt here): a load finishes on
// the main looper's next turn, and a loaded ad can be shown once; nothing is fetched or shown.
package com.adnetwork;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private boolean mLoaded, mShowing;

	public void load() {
		new Handler(Looper.getMainLooper()).post(() -> mLoaded = true);
	}

	public boolean isLoaded() { return mLoaded; }

	public boolean isShowing() { return mShowing; }

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			mShowing = true;
		}
	}
}
