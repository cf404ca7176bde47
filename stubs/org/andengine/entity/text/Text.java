/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private volatile CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText() { return mText; }

	/**
	 * No length limit here, unlike AndEngine, which throws past the character maximum.
	 */
	public void setText(final CharSequence pText) { mText = pText; }
}
