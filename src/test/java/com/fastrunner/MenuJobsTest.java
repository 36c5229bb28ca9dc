/*
 * Drives the game's main menu end to end under Robolectric. Each test starts the activity, moves
 * time on with idle, taps screen points or sends back, then checks several things: the current
 * scene, the music track's state, the saved settings and the intents the activity starts. Private
 * members such as the music track, the exit board and the ad objects are read by name through
 * field(...). Several tests change the GameData and ResourcesManager singletons directly, so each
 * check assumes the state that the preceding start left.
 */
package com.fastrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adnetwork.BannerAd;
import com.adnetwork.InterstitialAd;
import com.fastrunner.activity.GameActivity;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;
import com.welnetia.tiledmap.ADboard;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuJobsTest extends GameTestBase {
	/**
	 * The null target makes this read mMusic as a static member of SFXManager rather than a field
	 * of some instance.
	 */
	private static Music music() {
		return field(null, com.welnetia.manager.SFXManager.class, "mMusic");
	}

	/**
	 * The cast throws ClassCastException while any other scene is showing, so call this only once
	 * the menu is up.
	 */
	private static MainMenuScene menu() {
		return (MainMenuScene) scene();
	}

	/** The README's start command runs this test and prints what each screen shows. */
	@Test
	public void startShowsSplashThenMenuWithMusic() {
		// The activity is built here rather than through start(), so the splash can be seen before
		// the menu replaces it.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(100);
		assertTrue(scene() instanceof SplashScene);
		System.out.println("Start: " + scene().getClass().getSimpleName() + " shows splash.png "
				+ ((Sprite) scene().getFirstChild()).getWidth() + " px wide");
		// With the earlier 100 ms, about 1.5 s have now passed, and the splash has been replaced
		// by the menu.
		idle(1400);
		final MainMenuScene menu = menu();
		System.out.println("Then: " + menu.getClass().getSimpleName() + " with " + menu.getChildCount()
				+ " parts (background, sound toggle, share, running player, logo, play, exit); music playing: " + music().isPlaying());
		assertEquals(7, menu.getChildCount());
		assertNotNull(menu.playbutton);
		assertNotNull(menu.exitbutton);
		// Tile index 0 is the unmuted state, which matches the music playing on the next lines.
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		// Once the menu is up, the splash region has been dropped.
		assertEquals(null, ResourcesManager.getInstance().splash_region);
	}

	/** The toggle mutes and unmutes, and a new start keeps the saved choice. */
	@Test
	public void soundToggleMutesUnmutesAndIsSaved() {
		start();
		// (32, 448) hits the sound toggle. Tile 1 is the muted state.
		tap(32, 448);
		assertEquals(1, menu().soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		// A jump sound requested while muted must leave the play count unchanged.
		final int jumps = plays("sJumpSound");
		com.welnetia.manager.SFXManager.playsJumpSound(1, 1);
		assertEquals(jumps, plays("sJumpSound"));
		tap(32, 448);
		assertEquals(0, menu().soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		// The third tap leaves the toggle muted, so the restart below shows that the muted choice
		// was saved.
		tap(32, 448);

		start();
		assertEquals(1, menu().soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		// A single toggle turns off both the music switch and the sound switch.
		assertFalse(GameData.getInstance().getmMusicSwitch());
		assertFalse(GameData.getInstance().getmSoundSwitch());
	}

	@Test
	public void shareSendsTheBestScore() {
		start();
		// The score is set directly so that the shared text can be checked for 42. (32, 384) is
		// the share button.
		GameData.getInstance().bestscore = 42;
		tap(32, 384);
		// The activity starts a chooser, and the SEND intent it wraps carries the text.
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My best score is 42"));
	}

	/** The exit button and back slide the board in and out; the ad opens its store page. */
	@Test
	public void exitBoardSlidesInWithHouseAdAndBackHidesIt() {
		start();
		final ADboard board = field(menu(), MainMenuScene.class, "mADboard");
		// This taps the exit button. The 1100 ms lets the slide finish, with the board ending at y
		// 430.
		tap(680, 249.6f);
		idle(1100);
		assertTrue(ADboard.isexitmenushowed);
		assertEquals(430, board.getY(), 0.01f);
		// (320, 316) falls on the ad inside the shown board, which starts a market VIEW intent.
		tap(320, 316);
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id=com.example.game"));

		// Back hides a shown board, bringing it to y 0, and a second back shows it again, so back
		// toggles the board.
		back();
		idle(1100);
		assertFalse(ADboard.isexitmenushowed);
		assertEquals(0, board.getY(), 0.01f);
		back();
		idle(1100);
		assertTrue(ADboard.isexitmenushowed);
	}

	@Test
	public void playLoadsInterstitialHidesBannerAndStartsAGame() {
		start();
		// This taps play. 50 ms is enough for the scene switch and for the interstitial load to
		// finish.
		tap(680, 345.6f);
		idle(50);
		assertTrue(scene() instanceof GameScene);
		assertTrue(((InterstitialAd) field(activity, GameActivity.class, "mInterstitialAd")).isLoaded());
		assertFalse(((BannerAd) field(activity, GameActivity.class, "mBannerAd")).isShown());
		// Starting a game unloads the menu atlas and leaves the runner's atlas on the hardware.
		assertFalse(((BitmapTextureAtlas) field(ResourcesManager.getInstance(), ResourcesManager.class, "menuTextureAtlas")).isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().GuyTextureAtlas.isLoadedToHardware());
	}

	/** Leaving pauses the music; coming back resumes it only when not muted. */
	@Test
	public void leavingPausesMusicAndComingBackResumesItUnlessMuted() {
		start();
		// Pausing and resuming through the activity controller must stop the music and then start
		// it again.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());

		// Once muted, a resume must leave the music off.
		tap(32, 448);
		controller.pause();
		controller.resume();
		assertFalse(music().isPlaying());
	}

	/** GameData: switches on by default, best score 0; saved values come back on init. */
	@Test
	public void gameDataDefaultsAndSavedValues() {
		// The defaults assume nothing was saved before this start.
		start();
		final GameData data = GameData.getInstance();
		assertTrue(data.getmMusicSwitch());
		assertTrue(data.getmSoundSwitch());
		assertEquals(0, data.bestscore);
		data.bestscore = 77;
		// This saves 77. The sound switch and score are then changed in memory, so init shows what
		// comes back from storage: the score 77, the sound switch still off and isfulladshowed
		// still true.
		activity.savePreferences();
		data.setmSoundSwitch(false);
		data.bestscore = 0;
		data.isfulladshowed = true;
		data.init(activity);
		assertEquals(77, data.bestscore);
		assertFalse(data.getmSoundSwitch());
		assertTrue(data.getmMusicSwitch());
		assertTrue(data.isfulladshowed);
	}
}
