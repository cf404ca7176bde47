/*
 * Ammo pickup sprite at double scale that waits three seconds and then fades over one second. A
 * call to isTouched cancels that schedule and fades it over half a second instead.
 */
package com.weldanor.software.zombiehunter.objects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AmmoShotgun extends Sprite {
	private float fadeDuration = 0.5f;

	public AmmoShotgun(final float pX, final float pY,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.setScale(2f);

		// The delayed fade is chained inside onModifierFinished, so the wait and the fade run one
		// after the other.
		DelayModifier waitmodifier = new DelayModifier(3.0f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				AmmoShotgun.this
						.registerEntityModifier(new AlphaModifier(1.0f, 1, 0));
			}
		};

		this.registerEntityModifier(waitmodifier);

	}

	public void isTouched() {
		AlphaModifier alphaModifier = new AlphaModifier(fadeDuration, 1, 0f);
		// Removing existing modifiers stops the delayed one-second fade from firing after this
		// quicker fade.
		this.clearEntityModifiers();
		this.registerEntityModifier(alphaModifier);

	}

}
