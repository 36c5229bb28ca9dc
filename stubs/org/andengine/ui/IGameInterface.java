// Stand-in for the AndEngine engine (no registry serves it): the steps a game is started in, each
// finished through its callback.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
