/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/** The part of the scene on screen, y up. */
public class Camera {
	private final float mWidth, mHeight;
	private volatile float mCenterX, mCenterY;
	private volatile IEntity mChaseEntity;
	private volatile HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getCenterX() { return mCenterX; }

	public float getCenterY() { return mCenterY; }

	public float getXMin() { return mCenterX - mWidth / 2; }

	public float getYMin() { return mCenterY - mHeight / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	/** While set, the centre follows the entity's scene position each frame; null stops it. */
	public void setChaseEntity(final IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	public HUD getHUD() { return mHUD; }

	public void setHUD(final HUD pHUD) {
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
		mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		final IEntity chaseEntity = mChaseEntity;
		if (chaseEntity != null) {
			final float[] center = chaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
