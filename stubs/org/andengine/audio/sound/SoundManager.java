/* Stand-in for the 2D engine's API (see README): it plays nothing aloud. */
package org.andengine.audio.sound;

public class SoundManager {
	private volatile float mMasterVolume = 1;

	public float getMasterVolume() { return mMasterVolume; }

	/** At 0 every sound of this manager is silent. */
	public void setMasterVolume(final float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
