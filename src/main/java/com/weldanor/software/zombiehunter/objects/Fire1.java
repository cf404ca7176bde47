/*
 * Animated fire effect that loops through its first two frames. isTouched fades it out over 1.5
 * seconds, and reachEnd hides it and stops it from updating.
 */
package com.weldanor.software.zombiehunter.objects;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fire1 extends AnimatedSprite{
	private float fadeDuration = 1.5f;
	
	public Fire1(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		// Only entries 0 and 1 have a non-zero duration, 40 ms each, so one cycle lasts 80 ms.
		long[] frameDurations = new long[5];
		frameDurations[0] = 40;
		frameDurations[1] = 40;
		this.animate(frameDurations);
		

		
	}
	
	public void isTouched(){
		AlphaModifier alphaModifier = new AlphaModifier(fadeDuration, 1, 0f);
		// Any earlier modifier is cleared before the fade so the fade runs alone.
		this.clearEntityModifiers();
		this.registerEntityModifier(alphaModifier);
		
	}
	
	public void reachEnd(){
		this.setVisible(false);
		// Ignoring updates also stops the frame animation and any running fade, not only the
		// drawing.
		this.setIgnoreUpdate(true);
	}
}
