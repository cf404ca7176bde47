/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/** Glyphs would be drawn into the font's texture here. */
	public void load() {
	}
}
