package com.weldanor.software.zombiehunter;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a user would: MainActivity launched by Robolectric, touches on the render view
 * (given in screen points, y up, as the code's positions are) and the back key. The activity is
 * paused so that the test moves engine time on itself, frame by frame.
 */
class GameDriver {
	static final float FRAME = 1 / 60f;

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final Engine engine;

	GameDriver() {
		// A new process: the stages' health is static.
		Stage1.health = Stage2.health = Stage3.health = Stage4.health = Stage5.health = 100;
		controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
		activity = controller.get();
		engine = activity.getEngine();
	}

	/** Moves engine time on without waiting. */
	void step(float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++) {
			engine.onUpdate((long) (FRAME * 1e9));
		}
	}

	/** Moves engine time on in real time, for what the game's own threads do meanwhile. */
	void play(float seconds) {
		for (long end = System.nanoTime() + (long) (seconds * 1e9); System.nanoTime() < end; ) {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			engine.onUpdate((long) (FRAME * 1e9));
		}
	}

	/** Starts the app and waits for the main menu. */
	static GameDriver toMenu() {
		GameDriver game = new GameDriver();
		game.step(2.2f);
		return game;
	}

	private static final float[][] STAGE_SPRITES = { { 180, 870 }, { 160, 800 }, { 180, 730 }, { 200, 660 }, { 180, 590 } };

	/** Opens the stage from the level select, unlocking it first. */
	static GameDriver toStage(int stage) {
		for (int i = userData().getStage(); i < stage; i++) {
			userData().setStage();
		}
		GameDriver game = toMenu();
		game.openStage(stage);
		return game;
	}

	/** From the main menu, opens the stage on the level select. */
	void openStage(int stage) {
		tap(420, 275);
		step(1.1f);
		tapScene(STAGE_SPRITES[stage - 1][0], STAGE_SPRITES[stage - 1][1]);
	}

	/** The progress a player brings to the next start of the app. */
	static UserData userData() {
		UserData.getInstance().init(RuntimeEnvironment.getApplication());
		return UserData.getInstance();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
		step(FRAME);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on a scene point, wherever the camera is. */
	void tapScene(float x, float y) {
		tap(x - engine.getCamera().getXMin(), y - engine.getCamera().getYMin());
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		step(FRAME);
	}

	Scene scene() {
		return engine.getScene();
	}

	/** Every entity under the scene (not its child scenes), depth first. */
	static List<IEntity> entities(IEntity root) {
		List<IEntity> all = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity child = root.getChildByIndex(i);
			all.add(child);
			all.addAll(entities(child));
		}
		return all;
	}

	static <T> List<T> find(IEntity root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (IEntity entity : entities(root)) {
			if (type.isInstance(entity)) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/** The sprites drawn from the region. */
	static List<Sprite> sprites(IEntity root, ITextureRegion region) {
		List<Sprite> found = new ArrayList<>();
		for (Sprite sprite : find(root, Sprite.class)) {
			if (sprite.getTextureRegion() == region) {
				found.add(sprite);
			}
		}
		return found;
	}

	static float[] center(IEntity entity) {
		return entity.getSceneCenterCoordinates();
	}

	// In a stage

	/** Waits out the countdown, which runs on its own thread in real time. */
	void countdown() {
		play(8.3f);
	}

	Sprite cross() {
		return sprites(scene(), ResourcesManager.getInstance().crosshair_region).get(0);
	}

	private boolean stickHeld;

	/** Holds the joystick at the given deflection, each in -1..1. */
	void stick(float valueX, float valueY) {
		IEntity base = scene().getChildScene().getChildByIndex(0);
		float[] center = center(base);
		float[] corner = base.convertLocalToSceneCoordinates(base.getWidth(), base.getHeight());
		float x = center[0] + valueX * (corner[0] - center[0]), y = center[1] + valueY * (corner[1] - center[1]);
		touch(stickHeld ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, x, y);
		stickHeld = true;
	}

	void releaseStick() {
		if (stickHeld) {
			touch(MotionEvent.ACTION_UP, 90, 150);
			stickHeld = false;
		}
	}

	/** Steers the crosshair onto the point with the joystick, in real time. */
	boolean aim(float x, float y) {
		for (int frame = 0; frame < 300; frame++) {
			float[] at = center(cross());
			float dx = x - at[0], dy = y - at[1];
			if (Math.abs(dx) < 3 && Math.abs(dy) < 3) {
				releaseStick();
				return true;
			}
			stick(Math.max(-1, Math.min(1, dx / 40)), Math.max(-1, Math.min(1, dy / 40)));
			play(FRAME);
		}
		releaseStick();
		return false;
	}

	/** Taps the fire button and lets the shot's threads run. */
	void shoot() {
		tap(710, 150);
		play(0.5f);
	}
}
