/*
 * Shows the animated splash image with an endlessly repeating fade cycle, and on disposal detaches
 * and frees the sprite and then the scene itself.
 */
package com.weldanor.software.zombiehunter;

import android.opengl.GLES20;

import com.weldanor.software.zombiehunter.managers.SceneManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class SplashScene extends BaseScene {
    private AnimatedSprite splash;

	@Override
	public void createScene() {
		splash = new AnimatedSprite(0, 0,resourcesManager.splash_region, vbom);
        splash.animate(new long[]{200, 4000}); //frame durations in milliseconds
        splash.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //Black background goes away.
        // Each loop stays invisible for 0.2 s, fades in over 0.8 s, holds for 1 s and fades out
        // over 0.45 s, a 2.45 s cycle that repeats without end.
        final LoopEntityModifier modifier = new LoopEntityModifier(new SequenceEntityModifier(
                new AlphaModifier(0.2f,  0.0f, 0.0f),
                new AlphaModifier(0.8f, 0.0f, 1.0f),
                new AlphaModifier(1.0f, 1.0f, 1.0f),
                new AlphaModifier(0.45f, 1.0f, 0.0f)));
        splash.registerEntityModifier(modifier);
        splash.setScale(0.8f);
        // Centres the sprite in an 800 by 480 layout, the same centre the shop uses for its
        // wallpaper.
        splash.setPosition(400, 240);
        attachChild(splash);
        
		
	}

	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite is detached before it is disposed, and the scene is disposed last.
		splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
	}
	
}
