/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game in frames on its update thread, in real time while started. Each frame: the queued
 * runnables and touches, the engine's update handlers, the camera, the scene, the camera's HUD.
 */
public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private volatile Scene mScene;
	private Thread mUpdateThread;
	private volatile boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
		mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
	}

	public Camera getCamera() { return mCamera; }

	public Scene getScene() { return mScene; }

	public void setScene(final Scene pScene) { mScene = pScene; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public FontManager getFontManager() { return mFontManager; }

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	/** Runs the runnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mRunning = true;
		mUpdateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (mRunning) {
					final long now = System.nanoTime();
					onUpdate(now - last);
					last = now;
					try {
						Thread.sleep(FRAME_MILLIS);
					} catch (final InterruptedException e) {
						return;
					}
				}
			}
		};
		mUpdateThread.start();
	}

	/** Stops the update thread and waits for its frame to end. */
	public void stop() {
		// In AndEngine, stop only clears the running flag and its update thread stays alive for
		// the next start; in this stub the thread ends and is joined, and start creates a new
		// thread.
		final Thread updateThread;
		synchronized (this) {
			updateThread = mUpdateThread;
			mUpdateThread = null;
			mRunning = false;
		}
		if (updateThread != null && updateThread != Thread.currentThread()) {
			try {
				updateThread.join();
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** One frame. */
	public synchronized void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		for (int queued = mUpdateThreadRunnables.size(); queued > 0; queued--) {
			mUpdateThreadRunnables.poll().run();
		}
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		mCamera.onUpdate(secondsElapsed);
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(secondsElapsed);
		}
	}

	/** Takes pixels of the 800x480 render surface (y down) and queues the touch for the next frame. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : pMotionEvent.getActionMasked();
		final float cameraX = pMotionEvent.getX(), cameraY = mCamera.getHeight() - pMotionEvent.getY();
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final TouchEvent sceneTouchEvent = new TouchEvent(mCamera.getXMin() + cameraX, mCamera.getYMin() + cameraY, action);
				final HUD hud = mCamera.getHUD();
				if (hud != null && hud.onSceneTouchEvent(sceneTouchEvent)) {
					return;
				}
				final Scene scene = mScene;
				if (scene != null) {
					scene.onSceneTouchEvent(sceneTouchEvent);
				}
			}
		});
		return true;
	}
}
