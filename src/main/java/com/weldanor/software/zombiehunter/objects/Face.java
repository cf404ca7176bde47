/*
 * Animated portrait at double scale whose frames reflect Stage1.health. Health is read once in the
 * constructor, so a new Face must be built to show a later value.
 */
package com.weldanor.software.zombiehunter.objects;

import com.weldanor.software.zombiehunter.episode01.Stage1;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Face extends AnimatedSprite{
		
	public Face(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.setScale(2f);
		
		// Each health band animates its own group of four face tiles
		if(Stage1.health<=1f){
			// At health 1 or below there is no animation, only the fixed tile 25.
			this.stopAnimation();
			this.setCurrentTileIndex(25);
		} else if(Stage1.health<=20f){
			// Only the four entries set to 800 ms are non-zero, so one cycle lasts 3200 ms.
			long[] frameDurations = new long[26];
			frameDurations[20] = 800;
			frameDurations[21] = 800;
			frameDurations[22] = 800;
			frameDurations[23] = 800;
			this.animate(frameDurations);
		} else if(Stage1.health<=40f){
			long[] frameDurations = new long[26];
			frameDurations[15] = 800;
			frameDurations[16] = 800;
			frameDurations[17] = 800;
			frameDurations[18] = 800;
			this.animate(frameDurations);
		} else if(Stage1.health<=60f){
			long[] frameDurations = new long[26];
			frameDurations[10] = 800;
			frameDurations[11] = 800;
			frameDurations[12] = 800;
			frameDurations[13] = 800;
			this.animate(frameDurations);
		} else if(Stage1.health<=80f){
			long[] frameDurations = new long[26];
			frameDurations[5] = 800;
			frameDurations[6] = 800;
			frameDurations[7] = 800;
			frameDurations[8] = 800;
			this.animate(frameDurations);
		} else if(Stage1.health<=100f){
			long[] frameDurations = new long[26];
			frameDurations[0] = 800;
			frameDurations[1] = 800;
			frameDurations[2] = 800;
			frameDurations[3] = 800;
			this.animate(frameDurations);
		} else {
			// Health above 100 reuses tiles 0–3, the same as the 100 band, but with a 25-entry
			// array.
			long[] frameDurations = new long[25];
			frameDurations[0] = 800;
			frameDurations[1] = 800;
			frameDurations[2] = 800;
			frameDurations[3] = 800;
			this.animate(frameDurations);
		}
	}
	
	
}
