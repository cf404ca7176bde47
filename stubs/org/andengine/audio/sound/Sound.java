/* Stand-in for the 2D engine's API (see README): it plays nothing aloud, it counts. */
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private volatile int mTimesHeard;

	Sound(final SoundManager pSoundManager) {
		mSoundManager = pSoundManager;
	}

	/** Silent while the manager's master volume is 0. */
	public void play() {
		if (mSoundManager.getMasterVolume() > 0) {
			mTimesHeard++;
		}
	}

	/** How often it was played where it could be heard. */
	public int getTimesHeard() { return mTimesHeard; }
}
