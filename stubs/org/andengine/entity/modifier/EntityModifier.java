/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * A modifier that runs for a set time: its start value is applied when it starts, its end value
 * when the time is up, and then onModifierFinished is called once.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	public EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onSetValue(pItem, 1);
			onModifierFinished(pItem);
		} else {
			onSetValue(pItem, mSecondsElapsed / mDuration);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	/** Applies the value at the given share (0 to 1) of the time. */
	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	protected void onModifierFinished(final IEntity pItem) {
	}
}
