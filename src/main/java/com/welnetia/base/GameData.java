package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton holding the score, the saved best score and the saved music and sound switches (on
 * unless saved off). init must run before the switches are set or anything is saved.
 */
public class GameData {
	/**
	 * Built eagerly and kept for the whole process, so the score and switches outlive an activity.
	 */
	private static final GameData INSTANCE = new GameData();

	private static final String PREFERENCES_NAME = "GameData";
	private static final String KEY_BEST_SCORE = "bestscore";
	private static final String KEY_MUSIC_SWITCH = "music";
	private static final String KEY_SOUND_SWITCH = "sound";

	public int score;
	public int bestscore;
	/** Not saved: it holds for this run of the app only. */
	public boolean isfulladshowed;

	private boolean mMusicSwitch = true;
	private boolean mSoundSwitch = true;
	private SharedPreferences mPreferences;

	public static GameData getInstance() {
		return INSTANCE;
	}

	public void init(final Context pContext) {
		mPreferences = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Both the best score and the switches fall back to defaults on the first run: 0, and on.
		bestscore = mPreferences.getInt(KEY_BEST_SCORE, 0);
		mMusicSwitch = mPreferences.getBoolean(KEY_MUSIC_SWITCH, true);
		mSoundSwitch = mPreferences.getBoolean(KEY_SOUND_SWITCH, true);
	}

	public boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	/**
	 * Each switch is saved at once. Before init, mPreferences is null and save throws a
	 * NullPointerException.
	 */
	public void setmMusicSwitch(final boolean pMusicSwitch) {
		mMusicSwitch = pMusicSwitch;
		save();
	}

	public boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public void setmSoundSwitch(final boolean pSoundSwitch) {
		mSoundSwitch = pSoundSwitch;
		save();
	}

	public void save() {
		// All three values are always written together. apply commits to disk in the background.
		mPreferences.edit()
				.putInt(KEY_BEST_SCORE, bestscore)
				.putBoolean(KEY_MUSIC_SWITCH, mMusicSwitch)
				.putBoolean(KEY_SOUND_SWITCH, mSoundSwitch)
				.apply();
	}
}
