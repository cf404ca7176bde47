/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/** A scene laid out in camera coordinates: it stays put while the camera moves. */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) { mCamera = pCamera; }

	/** Turns a scene point into a camera point. */
	protected TouchEvent toCameraTouchEvent(final TouchEvent pSceneTouchEvent) {
		return new TouchEvent(pSceneTouchEvent.getX() - mCamera.getXMin(), pSceneTouchEvent.getY() - mCamera.getYMin(), pSceneTouchEvent.getAction());
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(toCameraTouchEvent(pSceneTouchEvent));
	}
}
