/*
 * Loads the looping music and eight sound effects once, and gates their playback with mute flags
 * kept in step with GameData's stored switches. The single instance is built when the class first
 * initializes, so ResourcesManager.prepareManager must have run already. Muting sounds works in
 * two ways: volumes are set to 0 and playSound skips playing, while muting music pauses or plays
 * the track. The setters and toggles write the inverse of each muted flag back to GameData.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final SFXManager INSTANCE = new SFXManager();

	/**
	 * Both start muted; the constructor replaces them with the stored switches.
	 */
	public boolean mSoundsMuted = true;

	public boolean mMusicMuted = true;

	/**
	 * Static, yet assigned by the constructor that runs for INSTANCE during class initialization.
	 */
	private static Sound mClick;
	private static Music mMusic;
	private static Sound sBirdSound;
	private static Sound sWindowSound;
	private static Sound sDieSound;
	private static Sound sHitSound;
	private static Sound sJumpSound;
	private static Sound sPlaneSound;
	private static Sound sSawSound;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public static SFXManager getInstance() {
		return INSTANCE;
	}

	public SFXManager() {
		// Music
		MusicFactory.setAssetBasePath("sfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager
					.getInstance().engine.getMusicManager(),
					ResourcesManager.getInstance().activity, "music.mp3");
			// Only prepared here; nothing in the constructor starts playback.
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Sound
		final SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");

		// One try covers all eight; an IOException at one file leaves it and every later sound
		// unassigned.
		try {
			mClick = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "click.ogg");
			sBirdSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "bird.ogg");
			sWindowSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "window.ogg");
			sDieSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "die.ogg");
			sHitSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "hit.ogg");
			sJumpSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "jump.ogg");
			sPlaneSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "plane.ogg");
			sSawSound = SoundFactory.createSoundFromAsset(soundManager,
					ResourcesManager.getInstance().activity, "saw.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// init runs before the reads so the switches come from stored settings; a true switch
		// means not muted.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if (GameData.getInstance().getmMusicSwitch())
			mMusicMuted = false;
		else
			mMusicMuted = true;

		if(GameData.getInstance().getmSoundSwitch())
			mSoundsMuted = false;
		else
			mSoundsMuted = true;
		
	}

	// ---------------------------------------------
	// SETTERS & GETTERS
	// ---------------------------------------------

	private static void setVolumeForAllSounds(final float pVolume) {
		mClick.setVolume(pVolume);
		sBirdSound.setVolume(pVolume);
		sWindowSound.setVolume(pVolume);
		sDieSound.setVolume(pVolume);
		sHitSound.setVolume(pVolume);
		sJumpSound.setVolume(pVolume);
		sPlaneSound.setVolume(pVolume);
		sSawSound.setVolume(pVolume);
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// Unmuting restores volume 1, though playSound sets its own volume on every play anyway.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}

	/**
	 * Flips and returns the new muted state: for example, false becomes true, every volume drops
	 * to 0, and GameData stores false.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);

		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	public static void setMusicMuted(boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		// Muting pauses rather than stops, so play continues the track from the point where it was
		// paused.
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
	}

	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(
				!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	// Music

	public static void playMusic() {
		// Starts the track without checking the music mute flag, unlike resumeMusic.
		mMusic.play();
	}

	public static void pauseMusic() {
		mMusic.pause();
	}

	public static void resumeMusic() {
		if (!isMusicMuted())
			mMusic.resume();
	}

	public static float getMusicVolume() {
		return mMusic.getVolume();
	}

	public static void setMusicVolume(float pVolume) {
		mMusic.setVolume(pVolume);
	}

	// Sounds

	public static void playClick(final float pRate, final float pVolume) {
		SFXManager.playSound(mClick, pRate, pVolume);
	}

	public static void playsBirdSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sBirdSound, pRate, pVolume);
	}

	public static void playsWindowSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sWindowSound, pRate, pVolume);
	}

	public static void playsDieSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sDieSound, pRate, pVolume);
	}

	public static void playsHitSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sHitSound, pRate, pVolume);
	}

	public static void playsJumpSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sJumpSound, pRate, pVolume);
	}

	public static void playsPlaneSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sPlaneSound, pRate, pVolume);
	}

	public static void playsSawSound(final float pRate, final float pVolume) {
		SFXManager.playSound(sSawSound, pRate, pVolume);
	}

	private static void playSound(final Sound pSound, final float pRate,
			final float pVolume) {
		// Muted sounds are skipped entirely; otherwise the rate and volume are set on the shared
		// Sound before playing, so they stay on that sound until the next call.
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
