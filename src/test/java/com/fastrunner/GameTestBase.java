package com.fastrunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fastrunner.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.ADboard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.audio.sound.Sound;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity under Robolectric and plays it as a person would: frames run as the main
 * looper idles, taps are MotionEvents on the window, back goes through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Launches the game and lets the splash give way to the menu. */
	protected GameActivity start() {
		// setup runs create, start and resume.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Longer than the one-second splash timer.
		idle(1500);
		return activity;
	}

	/** Starts the app, taps Play and lets the player land on the first roof. */
	protected GameScene startGame() {
		start();
		// The Play button, in camera coordinates.
		tap(680, 345.6f);
		// Enough time for him to land on the first roof.
		idle(600);
		return (GameScene) scene();
	}

	protected static void idle(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/** Runs frames until the condition holds, ten seconds at most. */
	protected static void idleUntil(final BooleanSupplier pCondition) {
		for (int i = 0; i < 600 && !pCondition.getAsBoolean(); i++) {
			idle(16);
		}
		// A condition still false after the frames fails the test here.
		assertTrue(pCondition.getAsBoolean());
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Presses and releases at a point of the 800 x 480 camera. */
	protected void tap(final float pCameraX, final float pCameraY) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final int[] origin = new int[2];
		view.getLocationInWindow(origin);
		// Camera coordinates scale to the view's pixel size.
		final float x = origin[0] + pCameraX / 800 * view.getWidth();
		// The camera's y grows upwards and the view's downwards: camera y 480 is the top of the
		// view.
		final float y = origin[1] + (1 - pCameraY / 480) * view.getHeight();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Each event gets its own time.
			final long now = SystemClock.uptimeMillis();
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}

	protected void back() {
		// Only a key-down is sent, straight to the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pOwner, final Class<?> pClass, final String pName) {
		try {
			final Field field = pClass.getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pOwner);
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static int plays(final String pSoundField) {
		// How many times the named static sound of SFXManager has played.
		return ((Sound) field(null, SFXManager.class, pSoundField)).getPlayCount();
	}

	/** The singletons outlive an activity, as in one process: put back what a test changed. */
	@After
	public void resetSingletons() {
		ADboard.isexitmenushowed = false;
		GameData.getInstance().isfulladshowed = false;
		// SFXManager is reset only after a test launched the activity.
		if (activity != null) {
			SFXManager.getInstance().mMusicMuted = false;
			SFXManager.getInstance().mSoundsMuted = false;
			SFXManager.pauseMusic();
		}
	}
}
