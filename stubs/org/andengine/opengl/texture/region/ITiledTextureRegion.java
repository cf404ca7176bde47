/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.texture.region;

/** A region cut into equal tiles; its width and height are one tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
}
