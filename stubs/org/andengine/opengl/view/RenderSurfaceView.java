/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

/** The view the game would be drawn on; its touches go to the engine. */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}
}
