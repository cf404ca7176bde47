/*
 * Sprite drawn at double scale that fades from opaque to invisible over 1.5 seconds, starting at
 * construction. It is not detached afterwards.
 */
package com.weldanor.software.zombiehunter.objects;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FailLevelUp extends Sprite {
	public Engine engine;
	private float fadeDuration = 1.5f;

	public FailLevelUp(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.setScale(2f);
		// Registering the fade here means every instance begins fading as soon as it is built.
		this.registerEntityModifier(new AlphaModifier(fadeDuration, 1, 0));
	}
}
