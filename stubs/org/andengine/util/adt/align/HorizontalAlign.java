/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	CENTER
}
