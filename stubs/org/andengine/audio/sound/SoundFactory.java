// Stand-in for the AndEngine engine (no registry serves it): makes sounds from assets under the base
// path; IOException when one is missing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Sound();
	}
}
