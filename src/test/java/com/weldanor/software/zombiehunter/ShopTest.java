/*
 * Drives the game through GameDriver from the main menu into the shop and checks each purchase
 * against UserData, the textures and sounds in ResourcesManager, and the texts and sprites on
 * screen. The helpers find shop entities by x position in the current scene, so the tests depend
 * on the shop's layout: items in the row at y 390, the price text at x 570, the yes button at
 * (600, 160) and the money text at x 240. Each test seeds UserData through GameDriver.userData()
 * before it reaches the shop.
 */
package com.weldanor.software.zombiehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private final ResourcesManager resources = ResourcesManager.getInstance();

	/**
	 * Returns the first sprite under root that uses the region, so the region should belong to one
	 * sprite there; if none matches, get(0) throws IndexOutOfBoundsException rather than an
	 * assertion error.
	 */
	private static Sprite sprite(IEntity root, ITextureRegion region) {
		return GameDriver.sprites(root, region).get(0);
	}

	/** The shop's text at x. */
	private static String text(GameDriver game, float x) {
		// Only x is matched, with exact float equality; y is ignored, and the first Text found at
		// that x is the one returned.
		for (Text text : GameDriver.find(game.scene(), Text.class)) {
			if (text.getX() == x) {
				return text.getText().toString();
			}
		}
		throw new AssertionError("no text at " + x);
	}

	/** Whether the item at x shows sold. */
	private static boolean sold(GameDriver game, float x) {
		// Each item's sold marker sits at the item's x, so the marker's visibility stands for the
		// item's state; an x with no marker fails the test instead of giving false.
		for (Sprite sold : GameDriver.sprites(game.scene(), ResourcesManager.getInstance().sold_region)) {
			if (sold.getX() == x) {
				return sold.isVisible();
			}
		}
		throw new AssertionError("no item at " + x);
	}

	private static boolean yesOnScreen(GameDriver game) {
		for (Sprite yes : GameDriver.sprites(game.scene(), ResourcesManager.getInstance().yesshop_region)) {
			// Unlike sold, a missing button gives false: a yes sprite counts only if it sits at x
			// 600, so one placed anywhere else reads as not on screen.
			if (yes.getX() == 600) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The menu tap at (560, 350) is expected to open the shop, and the instanceof check stops the
	 * test at once if it does not.
	 */
	private static GameDriver toShop() {
		GameDriver game = GameDriver.toMenu();
		game.tap(560, 350);
		assertTrue(game.scene() instanceof Shop);
		return game;
	}

	@Test
	public void buyingTakesTheMoneyAndMarksTheItemSold() {
		// 800 covers the pistols at 100, two bags at 100 each and gore at 300, which leaves 200.
		// That is too little for the item at x 404, priced at 300.
		GameDriver.userData().setMoney(800);
		GameDriver game = toShop();
		// Entering the shop should unload the play texture and load the shop wallpaper; the return
		// to the menu at the end checks that the wallpaper is unloaded again.
		assertFalse(resources.play_region.getTexture().isLoadedToHardware());
		assertTrue(resources.wallpapershop_region.getTexture().isLoadedToHardware());
		// The money text carries a leading space.
		assertEquals(" 800", text(game, 240));

		// Tapping an item in the row at y 390 selects it: its price appears at x 570 and its info
		// sprite shows while the others stay hidden.
		game.tap(184, 390);
		assertEquals("100", text(game, 570));
		assertTrue(sprite(game.scene(), resources.pistolsinfo_region).isVisible());
		assertFalse(sprite(game.scene(), resources.goreinfo_region).isVisible());
		game.tap(600, 160);
		assertEquals(700, UserData.getInstance().getMoney());
		assertEquals(1, UserData.getInstance().getPistols());
		// The stub Sound counts a play only while the master volume is above 0, so this count also
		// shows that sound is on here.
		assertEquals(1, resources.pay.getTimesHeard());
		assertFalse(sprite(game.scene(), resources.pistolsshop_region).isVisible());
		assertTrue(sold(game, 184));
		game.tap(184, 390);
		// Tapping an item that is already sold clears the price text instead of selecting it.
		assertEquals("a sold item can't be selected", "", text(game, 570));

		// Bags can be bought again: each tap on (600, 160) takes another 100. The text at x 524
		// reads 6 with two bags here and 7 with one bag in the restart test.
		game.tap(514, 390);
		game.tap(600, 160);
		game.tap(600, 160);
		assertEquals(500, UserData.getInstance().getMoney());
		assertEquals(2, UserData.getInstance().getBag());
		assertEquals("6", text(game, 524));

		game.tap(624, 390);
		assertEquals("300", text(game, 570));
		game.tap(600, 160);
		assertEquals(200, UserData.getInstance().getMoney());
		assertEquals(1, UserData.getInstance().getGore());
		// Buying gore marks only gore as sold; the item at x 404 stays unsold.
		assertTrue(sold(game, 624));
		assertFalse(sold(game, 404));

		game.tap(404, 390);
		assertEquals("300", text(game, 570));
		assertTrue(sprite(game.scene(), resources.shotgun2info_region).isVisible());
		// With 200 left, the 300 price still shows but the yes button does not, so the tap at
		// (600, 160) changes nothing.
		assertFalse("money does not cover it", yesOnScreen(game));
		game.tap(600, 160);
		assertEquals(200, UserData.getInstance().getMoney());
		assertEquals(0, UserData.getInstance().getShotgun2());
		assertEquals(" 200", text(game, 240));

		// Tapping (100, 100) goes back to the menu, which is rebuilt with the dead zombie sprite
		// because gore is owned, and with exactly one tree sprite.
		game.tap(100, 100);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertFalse(resources.wallpapershop_region.getTexture().isLoadedToHardware());
		assertTrue("owned gore shows the dead zombie", sprite(game.scene(), resources.zombiedoodmenu_region).getParent() != null);
		assertEquals(1, GameDriver.sprites(game.scene(), resources.treemenu_region).size());
	}

	@Test
	public void progressIsKeptAcrossARestart() {
		UserData data = GameDriver.userData();
		// 300 pays for one bag at 100, and the item at x 294 takes the remaining 200, leaving 0;
		// after the restart that item shows as the owned shotgun.
		data.setMoney(300);
		data.setStage();
		data.setPlayersLevel();
		data.setPlayersXP(120);
		GameDriver game = toShop();
		game.tap(514, 390);
		game.tap(600, 160);
		game.tap(294, 390);
		game.tap(600, 160);
		game.back();
		assertTrue(game.scene() instanceof MainMenuScene);
		// After the restart, these two menu taps are followed by checks of a muted state: sound
		// state 11, tile 1 on the sound sprite, a master volume of 0 and no menu music.
		game.tap(100, 120);
		game.tap(250, 160);
		// The first game is stopped and destroyed before a new one is made, and data is fetched
		// again from UserData.getInstance() instead of reused, so the asserts read what the new
		// game holds.
		game.controller.stop().destroy();

		game = GameDriver.toMenu();
		data = UserData.getInstance();
		assertEquals(0, data.getMoney());
		assertEquals(2, data.getStage());
		assertEquals(2, data.getPlayersLevel());
		assertEquals(120, data.getPlayersXP(), 0);
		assertEquals(1, data.getShotgun());
		assertEquals(1, data.mBag);
		assertEquals(11, data.getSoundState());
		assertEquals(1, ((AnimatedSprite) sprite(game.scene(), resources.sound_region)).getCurrentTileIndex());
		assertEquals(0f, game.activity.getSoundManager().getMasterVolume(), 0);
		assertFalse(resources.menu_music.isPlaying());

		game.tap(560, 350);
		assertTrue(sold(game, 294));
		assertEquals("7", text(game, 524));
	}
}
