/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** A tap on a menu item (touch down, then up on it) is reported to the listener. */
public class MenuScene extends CameraScene {
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pLocalX, final float pLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return super.onAreaTouchEvent(pSceneTouchEvent, pTouchArea, pLocalX, pLocalY);
		}
		final IOnMenuItemClickListener listener = mOnMenuItemClickListener;
		// AndEngine also calls the item's onSelected on touch down and onUnselected afterwards;
		// this stub calls neither.
		if (pSceneTouchEvent.isActionUp() && listener != null) {
			return listener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pLocalX, pLocalY);
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
