/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from the images under the asset base path, sized as the image files are. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing or unreadable asset throws here at once, unlike AndEngine, whose asset
			// source only logs the failure.
			throw new IllegalArgumentException("Failed loading Bitmap. AssetPath: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Failed decoding Bitmap. AssetPath: " + path);
		}
		final int width = options.outWidth, height = options.outHeight;
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(new IBitmapTextureAtlasSource() {
			@Override
			public int getTextureWidth() { return width; }

			@Override
			public int getTextureHeight() { return height; }
		});
		// The region keeps no atlas position, only one tile's size: a 256x64 image in 4 columns
		// and 1 row gives 64x64.
		return new TiledTextureRegion(pBuildableBitmapTextureAtlas, (float) width / pTileColumns, (float) height / pTileRows);
	}
}
