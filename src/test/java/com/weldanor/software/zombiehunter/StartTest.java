/*
 * Starts a fresh GameDriver on the splash scene and checks that its logo is at tile 1 after 0.3
 * seconds, and that after 2 more seconds the main menu has replaced the splash and the logo is
 * disposed.
 */
package com.weldanor.software.zombiehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMainMenu() {
		GameDriver game = new GameDriver();
		assertTrue(game.scene() instanceof SplashScene);
		AnimatedSprite logo = GameDriver.find(game.scene(), AnimatedSprite.class).get(0);
		game.step(0.3f);
		assertEquals(1, logo.getCurrentTileIndex());

		game.step(2f);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertTrue(logo.isDisposed());
	}
}
