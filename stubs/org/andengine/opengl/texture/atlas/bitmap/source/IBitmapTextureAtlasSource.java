/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/** An image placed on an atlas. */
public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
