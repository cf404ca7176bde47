/* Stand-in for the 2D engine's API (see README): it draws nothing, so it holds no buffers. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
