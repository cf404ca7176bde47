/* Stand-in for the 2D engine's API (see README): it plays nothing aloud. */
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

/** Opens sounds under the asset base path; a missing one throws. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound(pSoundManager);
	}
}
