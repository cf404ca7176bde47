/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture;

/** Texture filtering: drawing only. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
