/*
 * Sets up an 800 by 480 landscape engine with sound and music, then prepares UserData and
 * ResourcesManager before any scene exists. It shows the splash scene and, after a two-second
 * engine timer, swaps in the main menu. The menu's resources are loaded before the splash's are
 * unloaded.
 */
package com.weldanor.software.zombiehunter;

import android.view.KeyEvent;

import com.weldanor.software.zombiehunter.managers.ResourcesManager;
import com.weldanor.software.zombiehunter.managers.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Starts the game: the splash shows while the menu's resources load, then the main menu. The back
 * key goes to the scene that is shown.
 */
public class MainActivity extends BaseGameActivity {

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/** Seconds the splash shows before the menu is loaded. */
	private static final float SPLASH_SECONDS = 2f;

	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera is kept in a field because onCreateResources passes it to ResourcesManager,
		// and every scene takes it from there.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 800:480 ratio on any screen, so scene coordinates stay
		// in camera units.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		UserData.getInstance().init(this);
		// Must run before any scene is made, because BaseScene's constructor copies engine,
		// activity, camera and vbom from this manager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		SplashScene splashScene = new SplashScene();
		SceneManager.getInstance().setScene(splashScene);
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// As an engine update handler, the two seconds count engine time, so a paused engine that
		// is stepped by hand fires it only once its frames add up.
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistered first, so the switch to the menu runs only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Read before setScene replaces the current scene, so the splash can still be
				// disposed at the end.
				BaseScene splashScene = SceneManager.getInstance().getCurrentScene();
				ResourcesManager.getInstance().loadMenuResources();
				SceneManager.getInstance().setScene(new MainMenuScene());
				ResourcesManager.getInstance().unloadSplashScreen();
				splashScene.disposeScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true keeps the key from the default back handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Game sounds are heard. */
	public void playSound() {
		getSoundManager().setMasterVolume(1);
	}

	/** Game sounds are silent. */
	public void muteSound() {
		getSoundManager().setMasterVolume(0);
	}
}
