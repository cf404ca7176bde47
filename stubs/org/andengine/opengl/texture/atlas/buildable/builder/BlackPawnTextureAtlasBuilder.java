/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Nothing is drawn, so no placement is kept: the build only fails where the sources, with their
 * spacing and padding, can't fit, each on its own or all together.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing, mTextureAtlasSourceSpacing, mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final long width = pTextureAtlas.getWidth() - 2 * mTextureAtlasBorderSpacing;
		final long height = pTextureAtlas.getHeight() - 2 * mTextureAtlasBorderSpacing;
		long area = 0;
		for (final S source : pTextureAtlasSources) {
			final long sourceWidth = source.getTextureWidth() + 2 * mTextureAtlasSourcePadding;
			final long sourceHeight = source.getTextureHeight() + 2 * mTextureAtlasSourcePadding;
			if (sourceWidth > width || sourceHeight > height) {
				throw new TextureAtlasBuilderException("A source of " + sourceWidth + "x" + sourceHeight + " does not fit the atlas.");
			}
			area += (sourceWidth + mTextureAtlasSourceSpacing) * (sourceHeight + mTextureAtlasSourceSpacing);
		}
		if (area > width * height) {
			throw new TextureAtlasBuilderException("Could not build: the sources do not fit the atlas.");
		}
	}
}
