/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	public TiledTextureRegion(final ITexture pTexture, final float pTileWidth, final float pTileHeight) {
		super(pTexture, pTileWidth, pTileHeight);
	}
}
