/*
 * Gives each scene the engine, activity, buffer manager and camera from the ResourcesManager
 * singleton, then builds it at once; subclasses supply creation, back-key handling, type and
 * disposal.
 */
package com.welnetia.base;

import com.fastrunner.activity.GameActivity;
import com.fastrunner.activity.ShakeCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene with the engine handles from ResourcesManager; the constructor builds it through
 * createScene, so ResourcesManager must be prepared first.
 */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This call runs before the subclass's constructor body and field initializers, so
		// createScene may rely only on these inherited fields.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
