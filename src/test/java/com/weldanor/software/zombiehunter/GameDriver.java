package com.weldanor.software.zombiehunter;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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
		for (int i = 0; i < Math.round(seconds / FRAME); i++) {
			engine.onUpdate((long) (FRAME * 1e9));
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the app and waits for the main menu. */
	static GameDriver toMenu() {
		GameDriver game = new GameDriver();
		game.step(2.2f);
		return game;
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
}
