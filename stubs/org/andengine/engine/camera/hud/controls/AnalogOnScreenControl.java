/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdatesInSeconds, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdatesInSeconds, pVertexBufferObjectManager, pAnalogOnScreenControlListener);
	}

	/**
	 * Nothing in this stub calls onControlClick, whereas AndEngine's analog control reports clicks
	 * on the knob through it.
	 */
	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
