// Stand-in for an ad network's banner (an ad service is not rebuilt here): a banner that is shown or
// hidden, and shows nothing.
package com.adnetwork;

public class BannerAd {
	private boolean mShown = true;

	public boolean isShown() { return mShown; }

	public void show() { mShown = true; }

	public void hide() { mShown = false; }
}
