/* Stand-in for the 2D engine's API (see README): it draws nothing, so it holds no glyphs. */
package org.andengine.opengl.font;

public class FontManager {
}
