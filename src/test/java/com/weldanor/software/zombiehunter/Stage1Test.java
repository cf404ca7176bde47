/*
 * Plays stage 1 through GameDriver with simulated frames, taps, aiming, joystick moves and shots.
 * It then checks the static Stage1.health, the XP, level, money and stage in UserData, and the HUD
 * texts and sprites. Helpers find entities in the current scene by class or texture region.
 * waitFor steps one frame at a time until an entity of a given type is alive, for at most 600
 * frames. Each test seeds UserData before toStage or openStage, and several tests set or read
 * Stage1.health, which is static and so outlives any one Stage1 object.
 */
package com.weldanor.software.zombiehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;
import com.weldanor.software.zombiehunter.objects.Face;
import com.weldanor.software.zombiehunter.objects.Fail2;
import com.weldanor.software.zombiehunter.objects.FailCoin;
import com.weldanor.software.zombiehunter.objects.FailHeal;
import com.weldanor.software.zombiehunter.objects.Zombie1;
import com.weldanor.software.zombiehunter.objects.ZombieBat;


import java.lang.reflect.Field;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Stage1Test {
	private final ResourcesManager resources = ResourcesManager.getInstance();

	/**
	 * Returns the first sprite in the current scene with the region; get(0) throws if there is
	 * none.
	 */
	private static Sprite sprite(GameDriver game, ITextureRegion region) {
		return GameDriver.sprites(game.scene(), region).get(0);
	}

	/** The stage's text at a place: pistol ammo at (480, 460), shotgun ammo at (480, 430). */
	private static String text(GameDriver game, float x, float y) {
		// Both coordinates must match exactly, because the pistol and shotgun ammo texts share x
		// 480.
		for (Text text : GameDriver.find(game.scene(), Text.class)) {
			if (text.getX() == x && text.getY() == y) {
				return text.getText().toString();
			}
		}
		throw new AssertionError("no text at " + x + "," + y);
	}

	/** An entity of the type that is alive: updating and not fading. */
	private static <T extends Entity> T alive(GameDriver game, Class<T> type) {
		// Requiring alpha of exactly 1 rules out anything fading after a hit. The first match in
		// find's order is returned, and null if there is none.
		for (T entity : GameDriver.find(game.scene(), type)) {
			if (!entity.isIgnoreUpdate() && entity.getAlpha() == 1 && entity.isVisible()) {
				return entity;
			}
		}
		return null;
	}

	private static <T extends Entity> T waitFor(GameDriver game, Class<T> type) {
		// Stops stepping as soon as one is alive. After 600 frames it gives whatever alive finds,
		// which may be null for the caller to fail on.
		for (int i = 0; i < 600 && alive(game, type) == null; i++) {
			game.step(GameDriver.FRAME);
		}
		return alive(game, type);
	}

	@Test
	public void aZombieKillGivesXpAndABatsDropIsTakenWithATap() {
		// 195 XP plus the XP from one kill is enough to level up, which the test sees as level 2
		// with XP back at 0.
		GameDriver.userData().setPlayersXP(195);
		GameDriver game = GameDriver.toStage(1);
		assertTrue(game.scene() instanceof Stage1);
		assertTrue(game.scene().getChildScene() instanceof AnalogOnScreenControl);
		// At 2.5 seconds the get ready sprite is up; after 5.8 more seconds the start sprite is
		// hidden and the zombies can come.
		game.play(2.5f);
		assertTrue("get ready", sprite(game, resources.getready_region).isVisible());
		game.play(5.8f);
		assertFalse(sprite(game, resources.start_region).isVisible());

		Zombie1 zombie = waitFor(game, Zombie1.class);
		// Aims at the zombie's centre again before every shot because its position changes,
		// keeping the aim's y at 150 or more; the loop stops after 12 shots or once the level
		// rises.
		for (int shot = 0; shot < 12 && UserData.getInstance().getPlayersLevel() == 1; shot++) {
			float[] at = GameDriver.center(zombie);
			game.aim(at[0], Math.max(150, at[1]));
			game.shoot();
		}
		assertEquals("the kill's XP levels the player up", 2, UserData.getInstance().getPlayersLevel());
		assertEquals(0, UserData.getInstance().getPlayersXP(), 0);
		assertEquals(50, UserData.getInstance().getMoney());
		assertEquals(100, Stage1.health, 0);
		assertTrue(zombie.getAlpha() < 1);
		assertEquals(" 20", text(game, 480, 460));

		ZombieBat bat = waitFor(game, ZombieBat.class);
		float direction = bat.getX() < 400 ? 1 : -1;
		int shots = 0;
		for (; shots < 6 && bat.getAlpha() == 1; shots++) {
			// Aims 150 pixels ahead of the bat, clamped to 60..740, on the side a bat left of x
			// 400 is taken to fly towards. It plays frames until the bat is within 10 pixels of
			// that x, then fires. For example, a bat at x 300 gives direction 1 and an aim at x
			// 450.
			float ambush = Math.max(60, Math.min(740, bat.getX() + direction * 150));
			game.aim(ambush, bat.getY());
			while (direction * (ambush - bat.getX()) > 10) {
				game.play(GameDriver.FRAME);
			}
			game.shoot();
		}
		assertTrue("the bat is hit", bat.getAlpha() < 1);
		// shots is incremented after each shot, including the one that hits, so two shots would
		// leave " 18".
		assertEquals("each shot takes a bullet", " " + (20 - shots), text(game, 480, 460));

		// Looks for a drop among coins, lives and pistol ammo; x -100 is where a drop goes once it
		// is taken, as the check after the tap shows. If several sprites match, the last one found
		// is kept.
		Sprite drop = null;
		for (ITextureRegion region : new ITextureRegion[] { resources.coin_region, resources.life_region, resources.ammopistol_region }) {
			for (Sprite candidate : GameDriver.sprites(game.scene(), region)) {
				if (candidate.getX() != -100) {
					drop = candidate;
				}
			}
		}
		int money = UserData.getInstance().getMoney();
		float[] at = GameDriver.center(drop);
		game.tap(at[0], at[1]);
		// 0.8 seconds lets the pickup finish before its effects are checked.
		game.step(0.8f);
		assertEquals(-100, drop.getX(), 0);
		// Each kind of drop has its own effect: a coin adds 25 money and one FailCoin, a life adds
		// one FailHeal, and pistol ammo brings the count back to 20.
		if (drop.getTextureRegion() == resources.coin_region) {
			assertEquals(money + 25, UserData.getInstance().getMoney());
			assertEquals(1, GameDriver.find(game.scene(), FailCoin.class).size());
		} else if (drop.getTextureRegion() == resources.life_region) {
			assertEquals(1, GameDriver.find(game.scene(), FailHeal.class).size());
		} else {
			assertEquals(" 20", text(game, 480, 460));
		}
	}

	/** The damage a zombie has taken, kept in the stage's own field. */
	private static float damage(Zombie1 zombie) {
		// Reads the private field named damage on the zombie's class by reflection, so renaming
		// that field breaks this test; a missing field becomes an AssertionError.
		try {
			Field damage = zombie.getClass().getDeclaredField("damage");
			damage.setAccessible(true);
			return damage.getFloat(zombie);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theLastBulletHitsWithTheWholePower() {
		// One call takes the level from 1 to 2, as the restart test in ShopTest confirms; the 1.5
		// damage checked below belongs to that level.
		GameDriver.userData().setPlayersLevel();
		GameDriver game = GameDriver.toStage(1);
		// 19 shots at (710, 150), 0.4 seconds apart, bring the 20-round pistol down to its last
		// round.
		for (int shot = 0; shot < 19; shot++) {
			game.tap(710, 150);
			game.play(0.4f);
		}
		assertEquals(" 1", text(game, 480, 460));
		game.play(1);

		Zombie1 zombie = waitFor(game, Zombie1.class);
		game.step(2);
		float[] at = GameDriver.center(zombie);
		game.aim(at[0], Math.max(150, at[1]));
		game.shoot();
		assertEquals(" 0", text(game, 480, 460));
		// Compares with zero tolerance, so the last round must deal exactly 1.5; a value rounded
		// to 1 or 2 fails.
		assertEquals("the level 2 pistol's 1.5, half point included", 1.5f, damage(zombie), 0);
	}

	@Test
	public void weaponsSwitchAndAmmoCanBeBought() {
		// Makes the shotgun owned; 30 money pays for one ammo purchase at 25 and leaves 5, which
		// is not enough for a second one.
		GameDriver.userData().setShotgun();
		UserData.getInstance().setMoney(30);
		GameDriver game = GameDriver.toStage(1);
		Sprite pistol = null;
		// Several sprites use the left-pistol region; the one at x 400 is the weapon shown in
		// hand.
		for (Sprite sprite : GameDriver.sprites(game.scene(), resources.pistolleft_region)) {
			if (sprite.getX() == 400) {
				pistol = sprite;
			}
		}
		Sprite shotgun = sprite(game, resources.shotgun_region);
		assertFalse("the rifle isn't owned", sprite(game, resources.rifleicon_region).isVisible());
		// Taps at y 440 pick the weapon. After 595 or 520 the pistol is at y 190; after 670 the
		// pistol drops to -100 and the shotgun comes up to y 220. The 1.6-second waits let each
		// move finish.
		game.tap(595, 440);
		game.play(1.6f);
		assertEquals(190, pistol.getY(), 0);

		game.tap(670, 440);
		game.play(1.6f);
		assertEquals(-100, pistol.getY(), 0.5f);
		assertEquals(220, shotgun.getY(), 0);
		// A shotgun shot takes a round from the shotgun count at y 430 and leaves the pistol count
		// at y 460 unchanged.
		game.shoot();
		assertEquals(" 19", text(game, 480, 430));
		assertEquals(" 20", text(game, 480, 460));
		game.play(1);

		game.tap(520, 440);
		game.play(1.6f);
		assertEquals(190, pistol.getY(), 0);
		// 20 shots empty the pistol, and the buy ammo sprite then shows at (710, 240).
		for (int shot = 0; shot < 20; shot++) {
			game.tap(710, 150);
			game.play(0.4f);
		}
		assertEquals(" 0", text(game, 480, 460));
		Sprite buyammo = sprite(game, resources.buyammo_region);
		assertEquals(710, buyammo.getX(), 0);
		assertEquals(240, buyammo.getY(), 0);
		// One purchase gives the pistol 10 rounds for 25 money; with 5 left the button moves to x
		// -100.
		game.tap(710, 240);
		assertEquals(5, UserData.getInstance().getMoney());
		assertEquals(" 10", text(game, 480, 460));
		assertEquals(" 20", text(game, 480, 430));
		assertEquals("no money left for more", -100, buyammo.getX(), 0);
	}

	@Test
	public void pauseStopsTheStageAndTheMenuKeepsXp() {
		GameDriver.userData().setPlayersXP(120);
		GameDriver game = GameDriver.toStage(1);
		Face face = GameDriver.find(game.scene(), Face.class).get(0);

		// Tapping (45, 410) pauses the stage: a MenuScene becomes the child scene, and the face's
		// tile stays the same over 2 seconds of steps.
		game.tap(45, 410);
		assertTrue(game.scene().getChildScene() instanceof MenuScene);
		int tile = face.getCurrentTileIndex();
		game.step(2);
		assertEquals("the stage stops", tile, face.getCurrentTileIndex());

		// Tapping (480, 140) resumes the stage: the joystick is the child scene again and the face
		// animates.
		game.tap(480, 140);
		assertTrue(game.scene().getChildScene() instanceof AnalogOnScreenControl);
		game.step(0.8f);
		assertNotEquals(tile, face.getCurrentTileIndex());
		// Full up-right stick moves the cross right; after 1.5 seconds in all it is at (780, 400).
		game.stick(1, 1);
		game.step(0.5f);
		assertTrue("the joystick works again", GameDriver.center(game.cross())[0] > 600);
		game.step(1);
		assertEquals(780, game.cross().getX(), 0);
		assertEquals(400, game.cross().getY(), 0);

		// The first back opens the pause menu and the second goes to the main menu. Health is set
		// to 70 in between, so the reopened stage must reset it.
		game.back();
		assertTrue(game.scene().getChildScene() instanceof MenuScene);
		Stage1.setMyHealth(70);
		game.back();
		assertTrue(game.scene() instanceof MainMenuScene);
		assertEquals(120, UserData.getInstance().getPlayersXP(), 0);
		// 240 is half of the 480 screen height, so the camera is back at the menu's centre.
		assertEquals(240, game.engine.getCamera().getCenterY(), 0);

		game.openStage(1);
		game.step(0.1f);
		// Full health draws the bar 200 wide, and 90 health draws it 180 wide below, which is 2
		// pixels per point.
		assertEquals("the stage starts again at full health", 200, sprite(game, resources.health_region).getWidth(), 0);
	}

	@Test
	public void aFaceMadeAtLowHealthShowsItsBand() {
		GameDriver game = GameDriver.toMenu();
		// Health is set before the stage opens, so the face is made at 30 health; tiles 15 to 18
		// are the ones accepted for that band.
		Stage1.health = 30;
		game.openStage(1);
		Face face = GameDriver.find(game.scene(), Face.class).get(0);
		game.step(1);
		assertTrue("tile " + face.getCurrentTileIndex(), face.getCurrentTileIndex() >= 15 && face.getCurrentTileIndex() <= 18);
	}

	@Test
	public void zombieShotsEndInGameOverAndReloadStartsAfresh() {
		GameDriver game = GameDriver.toStage(1);
		Sprite healthbar = sprite(game, resources.health_region);
		// After the countdown, steps for at most 30 seconds of frames until the first hit changes
		// health.
		game.countdown();
		for (int i = 0; i < 60 * 30 && Stage1.health == 100; i++) {
			game.step(GameDriver.FRAME);
		}
		// One hit takes 10. A frame later the bar is 180 wide, one Fail2 is in the scene and the
		// face shows tile 4.
		assertEquals("a shot costs 10", 90, Stage1.health, 0);
		game.step(GameDriver.FRAME);
		assertEquals(180, healthbar.getWidth(), 0);
		assertEquals(1, GameDriver.find(game.scene(), Fail2.class).size());
		assertEquals(4, GameDriver.find(game.scene(), Face.class).get(0).getCurrentTileIndex());

		// && binds before ||, so the 3600-frame limit applies only while there is no child scene.
		// While the joystick is the child scene the loop keeps stepping until another scene
		// replaces it.
		for (int i = 0; i < 60 * 60 && !game.scene().hasChildScene() || game.scene().getChildScene() instanceof AnalogOnScreenControl; i++) {
			game.step(GameDriver.FRAME);
		}
		assertTrue(Stage1.health <= 0);
		assertEquals(0, healthbar.getWidth(), 0);
		assertTrue(game.scene().getChildScene() instanceof MenuScene);
		// Kept so the test can check that retry builds a different Stage1.
		Stage1 lost = (Stage1) game.scene();

		// Tapping (480, 110) on the game-over menu starts a new Stage1 at health 100 with the
		// joystick back.
		game.tap(480, 110);
		assertTrue(game.scene() instanceof Stage1);
		assertNotEquals(lost, game.scene());
		assertEquals(100, Stage1.health, 0);
		game.step(0.1f);
		assertEquals(200, sprite(game, resources.health_region).getWidth(), 0);
		assertTrue(game.scene().getChildScene() instanceof AnalogOnScreenControl);
	}

	@Test
	public void survivingTheTimerCompletesTheStage() {
		GameDriver game = GameDriver.toStage(1);
		game.countdown();
		// Health is reset to 100 every frame so that only the timer can end the stage; the loop
		// stops at 125 seconds of frames at most.
		for (int frame = 0; frame < 125 * 60 && !(game.scene().getChildScene() instanceof MenuScene); frame++) {
			Stage1.health = 100;
			game.step(GameDriver.FRAME);
		}
		MenuScene complete = (MenuScene) game.scene().getChildScene();
		// Exactly one text in the stage reads "0", which the message takes as the timer.
		assertEquals("the time ran out", 1, GameDriver.find(game.scene(), Text.class).stream().filter(t -> t.getText().toString().equals("0")).count());
		assertEquals("Great job Soldier", GameDriver.find(complete, Text.class).get(0).getText().toString());
		assertEquals(2, UserData.getInstance().getStage());
		int money = UserData.getInstance().getMoney();

		// Tapping the reward at (400, 230) twice adds 50 only once.
		game.tap(400, 230);
		game.tap(400, 230);
		assertEquals("the reward is taken once", money + 50, UserData.getInstance().getMoney());

		Stage1.setMyHealth(20);
		game.tap(400, 140);
		assertTrue(game.scene() instanceof Stage2);
		// Tapping next at (400, 140) opens Stage2 and sets the current level to 2; the stage was
		// already 2 when the menu came up.
		assertEquals(2, UserData.getInstance().getCurrentLevel());
		assertEquals("left by next, stage 1 is at full health for its next start", 100, Stage1.health, 0);
	}
}
