/* Stand-in for the 2D engine's API (see README): it plays nothing aloud. */
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

/** Opens music under the asset base path; a missing file throws. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
