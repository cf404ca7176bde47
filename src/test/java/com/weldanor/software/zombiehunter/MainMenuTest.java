/*
 * Drives the main menu through GameDriver: each test launches the app with toMenu, taps screen
 * points where the buttons lie, then checks what the scene shows and what UserData stores. The
 * sound and music toggles are checked through the digits of the stored sound state. The exit
 * prompt and the credits are checked through sprite positions, alpha and which layers keep
 * updating. The more-games panel is checked through the intents it starts, and the level select
 * through which stage sprites exist for the unlocked count.
 */
package com.weldanor.software.zombiehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private final ResourcesManager resources = ResourcesManager.getInstance();

	/**
	 * Returns the first sprite under the scene drawn from the region; get(0) throws when no such
	 * sprite exists.
	 */
	private static Sprite sprite(GameDriver game, ITextureRegion region) {
		return GameDriver.sprites(game.scene(), region).get(0);
	}

	@Test
	public void soundButtonSwitchesGameSoundsOffAndOn() {
		GameDriver game = GameDriver.toMenu();
		AnimatedSprite sound = (AnimatedSprite) sprite(game, resources.sound_region);

		// From a stored state of 0, one tap adds 1 to the ones digit (sound off), and the second
		// tap brings it back to 0.
		game.tap(100, 120);
		assertEquals(1, UserData.getInstance().getSoundState());
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(0f, game.activity.getSoundManager().getMasterVolume(), 0);

		game.tap(100, 120);
		assertEquals(0, UserData.getInstance().getSoundState());
		assertEquals(0, sound.getCurrentTileIndex());
		assertEquals(1f, game.activity.getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void musicButtonPausesAndRewindsThenPlaysAgain() {
		GameDriver game = GameDriver.toMenu();
		AnimatedSprite music = (AnimatedSprite) sprite(game, resources.music_region);
		Music track = resources.menu_music;
		// Real-time play lets the track's position move past 0 before it is checked.
		game.play(0.1f);
		assertTrue(track.isPlaying());
		assertTrue(track.isLooping());
		assertEquals(0.1f, track.getVolume(), 0.0001f);
		assertTrue(track.getPosition() > 0);

		// The music button adds 10 to the tens digit and leaves the sound digit at 0; a position
		// of 0 afterwards shows the track was rewound, not only paused.
		game.tap(250, 160);
		assertEquals(10, UserData.getInstance().getSoundState());
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(track.isPlaying());
		assertEquals(0, track.getPosition());

		game.tap(250, 160);
		assertEquals(0, UserData.getInstance().getSoundState());
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(track.isPlaying());
		assertEquals(0.1f, track.getVolume(), 0.0001f);
	}

	@Test
	public void exitPromptTakesTheButtonsAndNoGivesThemBack() {
		GameDriver game = GameDriver.toMenu();
		Sprite sure = sprite(game, resources.sure_region);
		Sprite yes = sprite(game, resources.yes_region);
		Sprite no = sprite(game, resources.no_region);

		// (720, 125) opens the exit prompt; its sprites are read after a second of play, once they
		// have reached their places.
		game.tap(720, 125);
		game.play(1);
		assertEquals(300, sure.getY(), 0.01f);
		assertEquals(220, yes.getY(), 0.01f);
		assertEquals(220, no.getY(), 0.01f);
		game.tap(100, 120);
		assertEquals("the sound button takes no touch", 0, UserData.getInstance().getSoundState());

		// (550, 220) is the no button: the prompt moves off screen and the sound button takes taps
		// again, so the state becomes 1.
		game.tap(550, 220);
		game.play(1);
		assertEquals(-200, sure.getY(), 0.01f);
		assertEquals(-220, no.getY(), 0.01f);
		game.tap(100, 120);
		assertEquals(1, UserData.getInstance().getSoundState());

		// The key reaches MainMenuScene through MainActivity.onKeyDown, which calls
		// onBackKeyPressed on the scene that is shown.
		game.back();
		game.play(1);
		assertEquals("the back key opens it too", 300, sure.getY(), 0.01f);
		assertEquals(250, yes.getX(), 0.01f);
	}

	@Test
	public void creditsStopTheMenuUntilClosed() {
		GameDriver game = GameDriver.toMenu();
		MainMenuScene menu = (MainMenuScene) game.scene();
		Sprite bat = sprite(game, resources.batmenu_region);
		Sprite wallpaper = sprite(game, resources.menu_background_region);

		game.tap(700, 310);
		// The credits are a child MenuScene, so they can be read straight after the tap.
		MenuScene credits = (MenuScene) menu.getChildScene();
		Sprite creditsText = GameDriver.sprites(credits, resources.creditstext_region).get(0);
		float batX = bat.getX();
		game.step(1.5f);
		assertEquals(1, creditsText.getAlpha(), 0.001f);
		assertEquals("the menu stops updating", batX, bat.getX(), 0);
		assertFalse(bat.getParent().isVisible());
		assertTrue(wallpaper.getParent().isVisible());
		game.tap(100, 120);
		assertEquals("the menu takes no touch", 0, UserData.getInstance().getSoundState());

		// (710, 390) closes the credits. The child scene is still attached after 1.4 s and gone by
		// 1.6 s, so the fade-out ends between the two.
		game.tap(710, 390);
		game.step(1.4f);
		assertTrue(menu.hasChildScene());
		game.step(0.2f);
		assertEquals(0, creditsText.getAlpha(), 0.001f);
		assertFalse(menu.hasChildScene());
		assertTrue(bat.getParent().isVisible());
		// Half a second more gives the bat time to move once the menu updates again.
		game.step(0.5f);
		assertTrue(bat.getX() > batX);
	}

	@Test
	public void moreGamesOpenTheirStorePages() {
		GameDriver game = GameDriver.toMenu();
		Sprite bugsmasher = sprite(game, resources.bugsmasher_region);

		game.tap(600, 155);
		game.step(1.1f);
		assertEquals(300, GameDriver.center(bugsmasher)[1], 0.01f);
		game.tap(250, 300);
		// getNextStartedActivity takes the intent off the queue, so each check sees only what the
		// tap before it started.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.bugsmasher&hl=en", intent.getDataString());
		game.tap(550, 300);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.antkiller&hl=en",
				shadowOf(game.activity).getNextStartedActivity().getDataString());

		game.tap(700, 150);
		game.step(1.1f);
		assertEquals(-180, GameDriver.center(bugsmasher)[1], 0.01f);
		game.tap(250, 300);
		// Once the panel is closed, with its sprite centred at y -180 below the screen, the same
		// tap starts nothing.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void levelSelectShowsTheUnlockedStages() {
		// Stored progress starts at stage 1, so two unlocks make 3: stages 1 to 3 get sprites and
		// stage 4 has none.
		GameDriver.userData().setStage();
		GameDriver.userData().setStage();
		GameDriver game = GameDriver.toMenu();

		game.tap(420, 275);
		game.step(1.1f);
		assertTrue(game.engine.getCamera().getCenterY() >= 710);
		List<IEntity> shown = GameDriver.entities(sprite(game, resources.stage1_region).getParent());
		assertTrue(shown.contains(sprite(game, resources.stage3_region)));
		assertTrue(GameDriver.sprites(game.scene(), resources.stage4_region).isEmpty());
		// (200, 660) is stage 4's place in GameDriver's table, given in scene coordinates because
		// the camera has scrolled up.
		game.tapScene(200, 660);
		assertTrue("stage 4's empty place takes no tap", game.scene() instanceof MainMenuScene);

		game.back();
		game.play(1.3f);
		// The back key scrolls the camera back to the menu's centre at y 240; 1.3 s of play lets
		// it arrive within a 10-point margin.
		assertEquals(240, game.engine.getCamera().getCenterY(), 10);
		assertEquals("the exit prompt stays away", 1000, sprite(game, resources.yes_region).getX(), 0);

		game.openStage(1);
		assertTrue(game.scene() instanceof Stage1);
	}

	@Test
	public void stagesPastFiveShowAllFive() {
		// Five unlocks from stage 1 make 6, past the last stage, and stage 5's sprite must still
		// be attached.
		for (int i = 0; i < 5; i++) {
			GameDriver.userData().setStage();
		}
		GameDriver game = GameDriver.toMenu();
		assertNotNull(GameDriver.sprites(game.scene(), resources.stage5_region).get(0).getParent());
	}
}
