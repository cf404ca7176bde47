/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();
}
