package com.weldanor.software.zombiehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;
import com.weldanor.software.zombiehunter.objects.Zombie1;
import com.weldanor.software.zombiehunter.objects.Zombie2;
import com.weldanor.software.zombiehunter.objects.Zombie3;
import com.weldanor.software.zombiehunter.objects.Zombie4;
import com.weldanor.software.zombiehunter.objects.Zombie5;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stages 2 to 5, each from the level select, played to its completion. */
@RunWith(RobolectricTestRunner.class)
public class LaterStagesTest {

	private static float health(Class<?> stage) {
		try {
			return stage.getField("health").getFloat(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void heal(Class<?> stage) {
		try {
			stage.getField("health").setFloat(null, 100);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Opens the stage for a player at level 7, whose wounds are small: leeches that are not shot
	 * all drain in the same frame, each second, and at level 1 a few of them outdo any healing.
	 */
	private static GameDriver toStage(int stage) {
		return toStage(stage, 7);
	}

	private static GameDriver toStage(int stage, int playersLevel) {
		for (int level = 1; level < playersLevel; level++) {
			GameDriver.userData().setPlayersLevel();
		}
		return GameDriver.toStage(stage);
	}

	/**
	 * Plays the stage until its 120 s are up, healing the player each frame; checks that its own zombies hurt its own player and no other.
	 * Returns the completion menu.
	 */
	private static MenuScene surviveHurtOnlyHere(GameDriver game, Class<?> stage) {
		assertTrue(stage.isInstance(game.scene()));
		game.countdown();
		boolean hurt = false;
		for (int frame = 0; frame < 125 * 60 && !(game.scene().getChildScene() instanceof MenuScene); frame++) {
			game.step(GameDriver.FRAME);
			hurt |= health(stage) < 100;
			heal(stage);
			for (Class<?> other : new Class<?>[] { Stage1.class, Stage2.class, Stage3.class, Stage4.class, Stage5.class }) {
				if (other != stage) {
					assertEquals(other.getSimpleName() + "'s player is not hurt", 100, health(other), 0);
				}
			}
		}
		assertTrue(stage.getSimpleName() + "'s zombies hurt its player", hurt);
		return (MenuScene) game.scene().getChildScene();
	}

	/** The stage's completion menu pays 50 once, unlocks the next stage and its next opens it. */
	private static GameDriver completeAndGoNext(int stage, Class<?> stageClass, Class<?> next) {
		GameDriver game = toStage(stage);
		surviveHurtOnlyHere(game, stageClass);
		assertEquals(stage + 1, UserData.getInstance().getStage());
		game.tap(400, 230);
		game.tap(400, 230);
		assertEquals(50, UserData.getInstance().getMoney());
		game.tap(400, 140);
		assertTrue(next.isInstance(game.scene()));
		return game;
	}

	@Test
	public void stage2LeadsToStage3() {
		completeAndGoNext(2, Stage2.class, Stage3.class);
	}

	@Test
	public void stage3LeadsToStage4AndItsBackKeyReachesTheMenu() {
		GameDriver game = completeAndGoNext(3, Stage3.class, Stage4.class);
		game.back();
		game.back();
		assertTrue(game.scene() instanceof MainMenuScene);
	}

	/** At level 17 the pistol's power, 9, matches the strongest zombie of stage 3's first phase: one shot kills. */
	@Test
	public void stage3sFirstPistolShotKills() {
		GameDriver game = toStage(3, 17);
		game.countdown();
		Sprite dot = GameDriver.sprites(game.scene(), ResourcesManager.getInstance().crosshairdot_region).get(0);
		AnimatedSprite zombie = null;
		for (int frame = 0; frame < 600 && zombie == null; frame++) {
			game.step(GameDriver.FRAME);
			for (Class<? extends AnimatedSprite> type : Arrays.asList(Zombie1.class, Zombie2.class, Zombie3.class, Zombie4.class, Zombie5.class)) {
				for (AnimatedSprite candidate : GameDriver.find(game.scene(), type)) {
					zombie = candidate.isVisible() ? candidate : zombie;
				}
			}
		}
		for (int i = 0; i < 20 && !dot.collidesWith(zombie); i++) {
			float[] at = GameDriver.center(zombie);
			game.aim(at[0], Math.max(150, at[1]));
		}
		game.shoot();
		assertTrue(zombie.getAlpha() < 1);
	}

	/** A stage 3 leech at the end is shot while a newer one walks: the shot one's draining stops. */
	@Test
	public void aShotLeechStopsItsOwnDraining() throws ReflectiveOperationException {
		GameDriver game = toStage(3, 17);
		game.countdown();
		Zombie5 leech = null;
		for (int frame = 0; frame < 110 * 60 && leech == null; frame++) {
			game.step(GameDriver.FRAME);
			heal(Stage3.class);
			// Newest first: each zombie is drawn behind the ones before it.
			List<Zombie5> leeches = GameDriver.find(game.scene(), Zombie5.class);
			for (Zombie5 zombie : leeches) {
				if (zombie.getY() == 80 && zombie.getAlpha() == 1 && zombie != leeches.get(0)) {
					leech = zombie;
				}
			}
		}
		for (int shot = 0; shot < 5 && leech.getAlpha() == 1; shot++) {
			game.aim(leech.getX(), 150);
			game.shoot();
		}
		assertTrue(leech.getAlpha() < 1);
		Field drain = Zombie5.class.getDeclaredField("leachTimer3");
		drain.setAccessible(true);
		assertFalse(leech.unregisterUpdateHandler((IUpdateHandler) drain.get(leech)));
	}

	@Test
	public void stage4LeadsToStage5() {
		completeAndGoNext(4, Stage4.class, Stage5.class);
		assertEquals(5, UserData.getInstance().getCurrentLevel());
	}

	@Test
	public void stage5IsTheLast() {
		GameDriver game = toStage(5);
		MenuScene complete = surviveHurtOnlyHere(game, Stage5.class);
		for (IMenuItem item : GameDriver.find(complete, IMenuItem.class)) {
			assertFalse("no next", item.getID() == 4);
		}
		game.tap(400, 230);
		game.tap(400, 230);
		assertEquals(100, UserData.getInstance().getMoney());
		assertEquals(6, UserData.getInstance().getStage());

		game.tap(320, 140);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertTrue(GameDriver.sprites(game.scene(), ResourcesManager.getInstance().stage5_region).get(0).getParent() != null);
	}
}
