/*
 * Drives a flying sprite that flaps through seven frames and crosses the screen once, in a random
 * direction. isTouched stops its movement and fades it out, and reachEnd hides it and stops its
 * updates.
 */
package com.weldanor.software.zombiehunter.objects;

import java.util.Random;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ZombieBat extends AnimatedSprite {
	
	/**
	 * The fade in isTouched lasts 2 s, longer than the 1.5 s used for Zombie8.
	 */
	private float fadeOutDuration = 2f;
	
	int lastRand = 1;

	//---------------------------------------------
	// CLASS CONSTRUCTOR
	//---------------------------------------------
		
	public ZombieBat(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Seven frames at 100 ms each, so one wing cycle takes 0.7 s and loops.
		this.animate(new long[] { 100, 100, 100, 100, 100, 100, 100 });
		
		final MoveModifier modifier, modifier2;
		
		Random randSpawn = new Random();
		int switchInt = randSpawn.nextInt(2);

		switch (switchInt) {
		case 0:
			
			// fly from left to right
	
			modifier = new MoveModifier(8f, -20f, 390f, 820f, 380f) {};
		
			// Nothing is chained after this move, so once it finishes the sprite stays at x 820
			// until isTouched or reachEnd is called; the crossing runs at about 105 px/s.
			registerEntityModifier(modifier);

			break;
			
		case 1:
			
			// fly from right to left

			modifier2 = new MoveModifier(7f, 820f, 380f, -20f, 370f) {};
			
			// Crosses x 820 to -20 in 7 s (about 120 px/s), slightly faster than the left-to-right
			// flight, while y drifts from 380 to 370.
			registerEntityModifier(modifier2);

			break;

		}
		
	}
	
	
		
//---------------------------------------------
// isTouched
//---------------------------------------------

public void isTouched(int weapon) {
	
	AlphaModifier fadeOut = new AlphaModifier(fadeOutDuration,1,0);       	  
	// Cancels the crossing move; the fade is registered after this so it is not removed with it.
	this.clearEntityModifiers();                                               
	this.stopAnimation();
	
	this.registerEntityModifier(fadeOut);

}

//---------------------------------------------
// reachEnd()
//---------------------------------------------

public void reachEnd() {
	this.setVisible(false);
    this.setIgnoreUpdate(true);
}



}
