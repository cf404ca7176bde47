/*
 * Half-scale blood splash for shotgun hits. bloodFade fades it over one second and then parks it
 * at (-50, -50).
 */
package com.weldanor.software.zombiehunter.objects;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HitBloodShotgun extends Sprite {

	
	private float fadeDuration = 1f;
	public Engine engine;
	
			
	public HitBloodShotgun(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		
		this.setScale(.5f);
		
		}
	
	
	
	public void bloodFade(){
		
			this.registerEntityModifier(new AlphaModifier(fadeDuration,1.0f,0.0f));
	 
		// This is a separate modifier, not chained after the alpha fade. Both finish at the same
		// moment only because each lasts one second.
		DelayModifier waitmodifier = new DelayModifier(1) {
			     
			    @Override
			    protected void onModifierFinished(IEntity pItem) {
			        super.onModifierFinished(pItem);
			       setPosition(-50, -50);
			    }
			
			};
			this.registerEntityModifier(waitmodifier);
	
		
		
		
		
	}
	
	
	
	}
