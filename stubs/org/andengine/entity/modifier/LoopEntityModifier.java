/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier forever. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		do {
			final float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (mModifier.isFinished()) {
				mModifier.reset();
				mModifier.onUpdate(0, pItem);
			} else if (used == 0) {
				break;
			}
		} while (left > 0);
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
