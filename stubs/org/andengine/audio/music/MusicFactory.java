// Stand-in for the AndEngine engine (no registry serves it): makes music from an asset under the base
// path; IOException when it is missing.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Music();
	}
}
