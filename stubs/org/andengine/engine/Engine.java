// Stand-in for the AndEngine engine (no registry serves it). Its frame loop runs on the main looper:
// a Handler re-posting itself about every 16 ms, the time passed taken from SystemClock. Each frame
// runs the engine's update handlers, the camera with its HUD (so it follows its chase entity where
// the last frame left it), then the scene. The view's touches are mapped onto the camera, which
// fills the view, and go to the HUD first, then to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLISECONDS = 16;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void setScene(final Scene pScene) { mScene = pScene; }

	public MusicManager getMusicManager() { return mMusicManager; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public FontManager getFontManager() { return mFontManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** While running, every touch is taken, as a view that refuses a press gets no release. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (!mRunning) {
			return false;
		}
		final float x = pMotionEvent.getX() / pView.getWidth() * mCamera.getWidth();
		final float y = (1 - pMotionEvent.getY() / pView.getHeight()) * mCamera.getHeight();
		final int action = pMotionEvent.getActionMasked();
		if (mCamera.getHUD() == null || !mCamera.getHUD().onSceneTouchEvent(new TouchEvent(x, y, action))) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(new TouchEvent(mCamera.getXMin() + x, mCamera.getYMin() + y, action));
			}
		}
		return true;
	}
}
