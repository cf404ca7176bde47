package com.weldanor.software.zombiehunter.managers;

import com.weldanor.software.zombiehunter.BaseScene;
import com.weldanor.software.zombiehunter.MainMenuScene;
import com.weldanor.software.zombiehunter.Shop;
import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;

import org.andengine.engine.Engine;

/**
 * Singleton that moves between scenes. Each move disposes the scene it leaves, unloads the atlas
 * that scene drew from, loads what the next one needs and shows it.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	/**
	 * The engine whose game atlas loadGameResources built. The game atlas is built once per engine
	 * and only re-loaded after that.
	 */
	private Engine gameResourcesEngine;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_STAGE1,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void loadShop(final Engine mEngine) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadShopResources();
		setScene(new Shop());
	}

	public void loadMenuFromShop(final Engine mEngine) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadShopTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(new MainMenuScene());
	}

	// From the level select to a stage

	private void loadStage(final Engine mEngine, int stage) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadMenuTextures();
		if (gameResourcesEngine != mEngine) {
			ResourcesManager.getInstance().loadGameResources();
			gameResourcesEngine = mEngine;
		} else {
			ResourcesManager.getInstance().loadGameTextures();
		}
		setScene(createStage(stage));
	}

	public void loadStage1(final Engine mEngine) {
		loadStage(mEngine, 1);
	}

	public void loadStage2(final Engine mEngine) {
		loadStage(mEngine, 2);
	}

	public void loadStage3(final Engine mEngine) {
		loadStage(mEngine, 3);
	}

	public void loadStage4(final Engine mEngine) {
		loadStage(mEngine, 4);
	}

	public void loadStage5(final Engine mEngine) {
		loadStage(mEngine, 5);
	}

	// From whichever stage is shown back to the main menu

	private void loadMenuFromStage() {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(new MainMenuScene());
	}

	public void loadMenuStage1(final Engine mEngine) {
		loadMenuFromStage();
	}

	public void loadMenuStage2(final Engine mEngine) {
		loadMenuFromStage();
	}

	public void loadMenuStage3(final Engine mEngine) {
		loadMenuFromStage();
	}

	public void loadMenuStage4(final Engine mEngine) {
		loadMenuFromStage();
	}

	public void loadMenuStage5(final Engine mEngine) {
		loadMenuFromStage();
	}

	// From a stage to a new copy of it (reload) or to the next stage: the game atlas stays loaded

	private void replaceStage(int stage) {
		currentScene.disposeScene();
		setScene(createStage(stage));
	}

	public void reloadStage1(final Engine mEngine) {
		replaceStage(1);
	}

	public void reloadStage2(final Engine mEngine) {
		replaceStage(2);
	}

	public void reloadStage3(final Engine mEngine) {
		replaceStage(3);
	}

	public void reloadStage4(final Engine mEngine) {
		replaceStage(4);
	}

	public void reloadStage5(final Engine mEngine) {
		replaceStage(5);
	}

	public void load1to2(final Engine mEngine) {
		replaceStage(2);
	}

	public void load2to3(final Engine mEngine) {
		replaceStage(3);
	}

	public void load3to4(final Engine mEngine) {
		replaceStage(4);
	}

	public void load4to5(final Engine mEngine) {
		replaceStage(5);
	}

	private BaseScene createStage(int stage) {
		switch (stage) {
		case 1:
			return new Stage1();
		case 2:
			return new Stage2();
		case 3:
			return new Stage3();
		case 4:
			return new Stage4();
		default:
			return new Stage5();
		}
	}
}
