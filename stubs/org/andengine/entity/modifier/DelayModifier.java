/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; waits its time, then calls onModifierFinished. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}
}
