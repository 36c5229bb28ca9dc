// Stand-in for the AndEngine engine (no registry serves it): what the engine is made with.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;

	/**
	 * Only the camera is kept here; AndEngine also keeps fullscreen, orientation and resolution
	 * policy.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
}
