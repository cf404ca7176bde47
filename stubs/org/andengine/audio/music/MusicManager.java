/* Stand-in for the 2D engine's API (see README): it plays nothing aloud. */
package org.andengine.audio.music;

public class MusicManager {
}
