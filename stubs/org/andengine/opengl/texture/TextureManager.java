/* Stand-in for the 2D engine's API (see README): it draws nothing, so it holds no textures. */
package org.andengine.opengl.texture;

public class TextureManager {
}
