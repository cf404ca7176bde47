/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture of a fixed size; load and unload only mark it. */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private volatile boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }

	public int getHeight() { return mHeight; }

	@Override
	public void load() { mLoadedToHardware = true; }

	@Override
	public void unload() { mLoadedToHardware = false; }

	@Override
	public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
