/* Stand-in for the 2D engine's API (see README): it plays nothing aloud, it keeps its state. */
package org.andengine.audio.music;

/** A track's state: playing or paused, position (moving on in real time while playing), volume, looping. */
public class Music {
	private volatile boolean mPlaying, mLooping;
	private volatile float mVolume = 1;
	private volatile long mPositionMillis, mStartedAtMillis;

	Music() {
	}

	private static long now() {
		return System.nanoTime() / 1000000;
	}

	public synchronized void play() {
		if (!mPlaying) {
			mStartedAtMillis = now();
			mPlaying = true;
		}
	}

	public synchronized void pause() {
		mPositionMillis = getPosition();
		mPlaying = false;
	}

	public synchronized void seekTo(final int pMilliseconds) {
		mPositionMillis = pMilliseconds;
		mStartedAtMillis = now();
	}

	public synchronized int getPosition() {
		return (int) (mPlaying ? mPositionMillis + now() - mStartedAtMillis : mPositionMillis);
	}

	public boolean isPlaying() { return mPlaying; }

	public boolean isLooping() { return mLooping; }

	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public float getVolume() { return mVolume; }

	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
