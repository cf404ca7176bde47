/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The scene over the camera, fixed to the screen. */
public class HUD extends CameraScene {
}
