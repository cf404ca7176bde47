/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch at a point (scene or camera coordinates, y up). */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float mX, mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public int getAction() { return mAction; }

	public boolean isActionDown() { return mAction == ACTION_DOWN; }

	public boolean isActionMove() { return mAction == ACTION_MOVE; }

	public boolean isActionUp() { return mAction == ACTION_UP; }
}
