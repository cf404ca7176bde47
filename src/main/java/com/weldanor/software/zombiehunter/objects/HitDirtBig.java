/*
 * Half-scale dirt impact sprite whose bloodFade takes it from full to zero alpha over
 * fadeDuration, which is one second.
 */
package com.weldanor.software.zombiehunter.objects;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HitDirtBig extends Sprite {

	
	private float fadeDuration = 1f;
	public Engine engine;
	
			
	public HitDirtBig(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		
		this.setScale(.5f);
		
		}
	
	
	
	public void bloodFade(){
		
			// Unlike the blood splashes, nothing moves this sprite afterwards. It stays where it
			// was, invisible, and a repeat call restarts the fade from alpha 1.
			this.registerEntityModifier(new AlphaModifier(fadeDuration,1.0f,0.0f));
	 
		
	
		
		
		
		
	}
	
	
	
	}
