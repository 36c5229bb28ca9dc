package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that creates the scenes, loads and unloads their resources as it goes, and sets them on
 * the engine.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(final Engine pEngine, final BaseScene pScene) {
		// The engine gets the scene before currentScene changes.
		pEngine.setScene(pScene);
		currentScene = pScene;
	}

	public void createSplashScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// The splash reaches the engine through the callback, not setScene, so currentScene is set
		// by hand.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/** Replaces the splash with the menu, and starts the music unless it is muted. */
	public void createMenuScene() {
		// The menu is set before the splash is disposed and its texture unloaded, so the engine is
		// never without a drawable scene.
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, menuScene);
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
		if (!SFXManager.isMusicMuted()) {
			SFXManager.playMusic();
		}
	}

	/** Starts a new game, from the menu or in place of the running game. */
	public void loadToothScene(final Engine pEngine) {
		// From a running game only that scene is disposed. From the menu its textures are
		// unloaded. Either way, the game resources are then loaded.
		if (currentScene == gameScene) {
			gameScene.disposeScene();
		} else {
			ResourcesManager.getInstance().unloadMenuTextures();
		}
		ResourcesManager.getInstance().loadToothResources();
		gameScene = new GameScene();
		setScene(pEngine, gameScene);
	}

	public void createMenuFromToothScene(final Engine pEngine) {
		// Expects gameScene to be the running scene. Only the menu textures are reloaded, not
		// everything loadMenuResources loads.
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadToothTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(pEngine, menuScene);
	}
}
