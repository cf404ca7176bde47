/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
