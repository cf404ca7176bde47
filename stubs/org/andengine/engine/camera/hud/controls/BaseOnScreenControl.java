/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A knob over a base, in camera coordinates. A touch that goes down on the base moves the knob
 * until it goes up, which recentres it. Every period the listener gets the knob's offset from the
 * base's centre over the base's half-size, each in -1..1.
 */
public abstract class BaseOnScreenControl extends HUD {
	private final Sprite mControlBase, mControlKnob;
	private volatile float mControlValueX, mControlValueY;
	private boolean mTouchActive;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdatesInSeconds, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		setCamera(pCamera);
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		mControlBase.attachChild(mControlKnob);
		attachChild(mControlBase);
		refreshControlKnobPosition();
		registerUpdateHandler(new TimerHandler(pTimeBetweenUpdatesInSeconds, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, mControlValueX, mControlValueY);
			}
		}));
	}

	public void refreshControlKnobPosition() {
		setKnob(0, 0);
	}

	private void setKnob(final float pValueX, final float pValueY) {
		mControlValueX = pValueX;
		mControlValueY = pValueY;
		final float halfWidth = mControlBase.getWidth() / 2, halfHeight = mControlBase.getHeight() / 2;
		mControlKnob.setPosition(halfWidth + pValueX * halfWidth, halfHeight + pValueY * halfHeight);
	}

	private static float clamp(final float pValue) {
		return Math.max(-1, Math.min(1, pValue));
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final TouchEvent touch = toCameraTouchEvent(pSceneTouchEvent);
		if (touch.isActionDown()) {
			if (!mControlBase.contains(touch.getX(), touch.getY())) {
				return false;
			}
			mTouchActive = true;
		} else if (!mTouchActive) {
			return false;
		}
		if (touch.isActionDown() || touch.isActionMove()) {
			final float[] local = mControlBase.convertSceneToLocalCoordinates(touch.getX(), touch.getY());
			final float halfWidth = mControlBase.getWidth() / 2, halfHeight = mControlBase.getHeight() / 2;
			setKnob(clamp((local[0] - halfWidth) / halfWidth), clamp((local[1] - halfHeight) / halfHeight));
		} else {
			mTouchActive = false;
			refreshControlKnobPosition();
		}
		return true;
	}

	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
