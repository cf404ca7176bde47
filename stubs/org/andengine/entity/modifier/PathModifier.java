/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves through the path's points in order, each leg taking time in proportion to its length. */
public class PathModifier extends EntityModifier {
	private final Path mPath;
	private final IEaseFunction mEaseFunction;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, EaseLinear.getInstance());
	}

	/**
	 * Unlike AndEngine's PathModifier, nothing here checks that the path has at least two points.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEaseFunction pEaseFunction) {
		super(pDuration);
		mPath = pPath;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		// The ease here spans the whole path, while AndEngine's PathModifier eases each leg
		// separately.
		final float[] position = mPath.at(mEaseFunction.getPercentage(pPercentageDone, 1));
		pItem.setPosition(position[0], position[1]);
	}

	public static class Path {
		private final float[] mXs, mYs;
		private int mCount;

		public Path(final int pLength) {
			mXs = new float[pLength];
			mYs = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			mXs[mCount] = pX;
			mYs[mCount] = pY;
			mCount++;
			return this;
		}

		private float legLength(final int pIndex) {
			return (float) Math.hypot(mXs[pIndex + 1] - mXs[pIndex], mYs[pIndex + 1] - mYs[pIndex]);
		}

		private float[] at(final float pPercentageDone) {
			float total = 0;
			for (int i = 0; i + 1 < mCount; i++) {
				total += legLength(i);
			}
			float distance = pPercentageDone * total;
			for (int i = 0; i + 1 < mCount; i++) {
				final float leg = legLength(i);
				if (distance <= leg && leg > 0) {
					final float share = distance / leg;
					return new float[] { mXs[i] + (mXs[i + 1] - mXs[i]) * share, mYs[i] + (mYs[i + 1] - mYs[i]) * share };
				}
				distance -= leg;
			}
			return new float[] { mXs[mCount - 1], mYs[mCount - 1] };
		}
	}
}
