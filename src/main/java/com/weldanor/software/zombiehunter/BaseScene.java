package com.weldanor.software.zombiehunter;

import com.weldanor.software.zombiehunter.managers.ResourcesManager;
import com.weldanor.software.zombiehunter.managers.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Every scene of the game. The handles come from ResourcesManager, so prepareManager must have run
 * before the first scene is made. createScene runs inside this constructor, before the subclass's
 * own field initializers.
 */
public abstract class BaseScene extends Scene {
	/** Static and public: the game objects post to the update thread through StageN.engine. */
	public static Engine engine;
	protected BaseGameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
