/*
 * Runs the game inside AndEngine's activity lifecycle, where the engine asks for options, then
 * resources, then the first scene, then its population, in that order. The camera built for the
 * options is handed to ResourcesManager, so every scene reaches the same instance. The splash
 * scene is shown first, and a one-second timer on the engine swaps in the menu. Back presses go to
 * whichever scene SceneManager holds as current, and ad calls are posted to the UI thread.
 */
package com.fastrunner.activity;

import android.view.KeyEvent;

import com.adnetwork.BannerAd;
import com.adnetwork.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The program's start: shows the splash, then the main menu after a moment. It also saves the best
 * score and drives the banner and the full-screen ad.
 */
public class GameActivity extends BaseGameActivity {
	public static final boolean DEBUG = false;

	/**
	 * Delay in seconds before the timer in onPopulateScene replaces the splash with the menu.
	 */
	private static final float SPLASH_SECONDS = 1f;

	private ShakeCamera camera;
	private final BannerAd mBannerAd = new BannerAd();
	private final InterstitialAd mInterstitialAd = new InterstitialAd();

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Must run before any scene is built, because the BaseScene constructor reads the engine,
		// camera and buffer manager from ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, getApplicationContext(), getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removes the spent timer so the engine no longer updates it once the menu is
				// created.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Before the splash exists there is no current scene, so the key falls through to the
		// default handling.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().getCurrentScene() != null) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Consuming the key stops the activity's default back action, so each scene decides
			// what back does.
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/** Music is paused and resumed only once the game, and so the sound manager, exists. */
	@Override
	protected void onPause() {
		super.onPause();
		if (isGameLoaded()) {
			SFXManager.pauseMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isGameLoaded()) {
			SFXManager.resumeMusic();
		}
	}

	public void savePreferences() {
		GameData.getInstance().save();
	}

	public void loadInterstitialAds() {
		runOnUiThread(mInterstitialAd::load);
	}

	/** Shows the full-screen ad only once it has loaded, and records that it was shown. */
	public void showInterstitialAds() {
		runOnUiThread(() -> {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				GameData.getInstance().isfulladshowed = true;
			}
		});
	}

	public void showBannerAds() {
		runOnUiThread(mBannerAd::show);
	}

	public void hideBannerAds() {
		runOnUiThread(mBannerAd::hide);
	}
}
