/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite one tile of its tiled region in size, showing one tile at a time. */
public class AnimatedSprite extends Sprite {
	private volatile int mCurrentTileIndex;
	private volatile long[] mFrameDurations;
	private volatile boolean mAnimationRunning;
	private double mAnimationMillisElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	public boolean isAnimationRunning() { return mAnimationRunning; }

	/** Loops the frames: frame i shows tile i for its milliseconds; frames of 0 ms are skipped. */
	public void animate(final long[] pFrameDurations) {
		if (totalMillis(pFrameDurations) <= 0) {
			return;
		}
		mFrameDurations = pFrameDurations.clone();
		mAnimationMillisElapsed = 0;
		mCurrentTileIndex = tileAt(0);
		mAnimationRunning = true;
	}

	/** Keeps the tile shown now. */
	public void stopAnimation() { mAnimationRunning = false; }

	private static long totalMillis(final long[] pFrameDurations) {
		long total = 0;
		for (final long duration : pFrameDurations) {
			total += duration;
		}
		return total;
	}

	/** Reads the durations once, as animate may replace them from a game thread meanwhile. */
	private int tileAt(final double pMillis) {
		final long[] frameDurations = mFrameDurations;
		double left = pMillis % totalMillis(frameDurations);
		for (int i = 0; i < frameDurations.length; i++) {
			if (left < frameDurations[i]) {
				return i;
			}
			left -= frameDurations[i];
		}
		return frameDurations.length - 1;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMillisElapsed += pSecondsElapsed * 1000.0;
			mCurrentTileIndex = tileAt(mAnimationMillisElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
