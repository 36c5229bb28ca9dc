package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image in the middle of the screen until the menu replaces it.
 */
public class SplashScene extends BaseScene {
	@Override
	public void createScene() {
		attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, resourcesManager.splash_region, vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// Children are detached before the scene itself is disposed.
		this.detachChildren();
		this.dispose();
	}
}
