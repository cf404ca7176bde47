/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** Keeps the given width to height ratio: drawing only. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
