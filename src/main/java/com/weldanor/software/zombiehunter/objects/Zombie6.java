/*
 * Drives one enemy sprite along a scripted approach. The constructor picks a random x column and
 * one of two routes, then chains scale, move and delay modifiers; each finish callback registers
 * the next step, so no step starts before the previous one ends. At each stop the sprite holds
 * frame 5, plays the uzi sound and calls the current stage's static health and shot-counter hooks.
 * At the last stop it calls that stage's end hook and detaches itself. UserData's current level
 * picks which Stage class is called, and its player level sets the value passed to setMyHealth.
 */
package com.weldanor.software.zombiehunter.objects;

import com.weldanor.software.zombiehunter.UserData;
import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * All frame changes, modifiers and detaching act on this one entity; nested callbacks reach it as
 * Zombie6.this.
 */
public class Zombie6 extends AnimatedSprite{

	/**
	 * Seconds the alpha fade in isTouched takes to go from opaque (1) to transparent (0).
	 */
	private float fadeDuration = 2;
	int lastRand = 1;

	/**
	 * Starts the animation and the first leg of a route at once, so the route begins as soon as
	 * the engine updates this sprite.
	 */
	public Zombie6(float x, float y, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
		// Four durations loop frames 0 to 3 at 200 ms each during the first leg.
		this.animate(new long[]{200, 200, 200, 200});
		
		// xVal stays fixed for the whole route, so only y and scale change as the sprite moves.
		final int[] spawnPlaces = {50, 225, 400, 575, 750};
		Random pRand = new Random();
		// nextInt(5) returns 0 to 4, exactly the indices of spawnPlaces; for example 3 picks x
		// 575.
		int n = pRand.nextInt(5);
		final float xVal = spawnPlaces[n];

		Random rand = new Random();
		// nextInt(2) returns 0 or 1, choosing a three-leg route with two stops or a two-leg route
		// with one stop.
		int n1 = rand.nextInt(2);
		switch (n1){
		case 0:
			// Scale and move share the 4.5 s duration and run side by side, so the sprite grows
			// from 0.2 to 2 while y goes from 360 to 260; only the move carries the callback that
			// starts the next step.
			ScaleModifier modifier1 = new ScaleModifier(4.5f, 0.2f, 2f);
			MoveModifier modifier2 = new MoveModifier(4.5f, xVal, 360, xVal, 260)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Stops the walk cycle and holds frame 5 for the length of the stop.
					stopAnimation();
					setCurrentTileIndex(5);

					// The sound plays at each stop, not when the route ends.
					ResourcesManager.getInstance().uzi.play();
					// Levels 1 to 5 map to Stage1 to Stage5; any other level matches no case, so
					// no health or shot-counter call is made.
					switch (UserData.getInstance().getCurrentLevel()) {
					case 1:
						doDamage1();
						Stage1.setMyShotCounter();
						break;
					case 2:
						doDamage2();
						Stage2.setMyShotCounter();
						break;
					case 3:
						doDamage3();
						Stage3.setMyShotCounter();
						break;
					case 4:
						doDamage4();
						Stage4.setMyShotCounter();
						break;
					case 5:
						doDamage5();
						Stage5.setMyShotCounter();
						break;
					}

					// A 1 s pause, registered from inside this callback, so it cannot start before
					// the first leg has finished.
					DelayModifier waitmodifier = new DelayModifier(1f) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							// Five durations restart the cycle over frames 0 to 4 for the second
							// leg.
							Zombie6.this.animate(new long[]{200, 200, 200, 200, 200});
							// Second leg: 5 s, scale 2 to 5, y 260 to 140, with scale and move
							// again running in parallel.
							ScaleModifier modifier1 = new ScaleModifier(5f, 2f, 5f);
							MoveModifier modifier2 = new MoveModifier(5f, xVal, 260, xVal, 140)
							{
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									stopAnimation();
									setCurrentTileIndex(5);

									ResourcesManager.getInstance().uzi.play();
									switch (UserData.getInstance().getCurrentLevel()) {
									case 1:
										doDamage1();
										Stage1.setMyShotCounter();
										break;
									case 2:
										doDamage2();
										Stage2.setMyShotCounter();
										break;
									case 3:
										doDamage3();
										Stage3.setMyShotCounter();
										break;
									case 4:
										doDamage4();
										Stage4.setMyShotCounter();
										break;
									case 5:
										doDamage5();
										Stage5.setMyShotCounter();
										break;
									}

									// The pause at the second stop lasts 2 s, twice the first.
									DelayModifier waitmodifier = new DelayModifier(2f) {

										@Override
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
											Zombie6.this.animate(new long[]{200, 200, 200, 200, 200});
											// The final leg is short: 1 s, scale 5 to 6, y 140 to
											// 40.
											ScaleModifier modifier1 = new ScaleModifier(1f, 5f, 6f);
											MoveModifier modifier2 = new MoveModifier(1f, xVal, 140, xVal, 40)
											{
												@Override
												protected void onModifierFinished(IEntity pItem) {
													super.onModifierFinished(pItem);
													// The route ends with no sound or frame change: the
													// chosen stage's health and end hooks run, then the
													// sprite removes itself.
													switch (UserData.getInstance().getCurrentLevel()){
													case 1:
														doDamage1();
														Stage1.setReachEnd();
														// detachSelf is posted to the engine's update thread
														// rather than called inside this modifier callback,
														// which fires while the entity itself is being
														// updated.
														Stage1.engine.runOnUpdateThread(new Runnable() {
															public void run() {
																Zombie6.this.detachSelf();
															}
														});
														break;
													case 2:
														doDamage2();
														Stage2.setReachEnd();
														Stage2.engine.runOnUpdateThread(new Runnable() {
															public void run() {
																Zombie6.this.detachSelf();
															}
														});
														break;
													case 3:
														doDamage3();
														Stage3.setReachEnd();
														Stage3.engine.runOnUpdateThread(new Runnable() {
															public void run() {
																Zombie6.this.detachSelf();
															}
														});
														break;
													case 4:
														doDamage4();
														Stage4.setReachEnd();
														Stage4.engine.runOnUpdateThread(new Runnable() {
															public void run() {
																Zombie6.this.detachSelf();
															}
														});
														break;
													case 5:
														doDamage5();
														Stage5.setReachEnd();
														Stage5.engine.runOnUpdateThread(new Runnable() {
															public void run() {
																Zombie6.this.detachSelf();
															}
														});
														break;
													}
												}
											};
											Zombie6.this.registerEntityModifier(modifier1);
											Zombie6.this.registerEntityModifier(modifier2);
										}
									};
									Zombie6.this.registerEntityModifier(waitmodifier);
								}
							};
							Zombie6.this.registerEntityModifier(modifier1);
							Zombie6.this.registerEntityModifier(modifier2);
						}
					};
					Zombie6.this.registerEntityModifier(waitmodifier);	
				}
			};
			// Registering both starts the first leg; every later step is scheduled from callbacks.
			registerEntityModifier(modifier1);
			registerEntityModifier(modifier2);
			break;
		case 1:
			// Second route: one slower 7 s leg that grows from 0.2 to 4 while y goes from 360 to
			// 200, followed by a single stop.
			ScaleModifier modifier3 = new ScaleModifier(7f, 0.2f, 4f);
			MoveModifier modifier4 = new MoveModifier(7f, xVal, 360, xVal, 200){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					stopAnimation();
					setCurrentTileIndex(5);

					ResourcesManager.getInstance().uzi.play();
					switch (UserData.getInstance().getCurrentLevel()) {
					case 1:
						doDamage1();
						Stage1.setMyShotCounter();
						break;
					case 2:
						doDamage2();
						Stage2.setMyShotCounter();
						break;
					case 3:
						doDamage3();
						Stage3.setMyShotCounter();
						break;
					case 4:
						doDamage4();
						Stage4.setMyShotCounter();
						break;
					case 5:
						doDamage5();
						Stage5.setMyShotCounter();
						break;
					}

					// A 2 s pause at the route's only stop.
					DelayModifier waitmodifier = new DelayModifier(2f) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							// Seven durations cover frames 0 to 6; the last three are given 0 ms.
							Zombie6.this.animate(new long[]{150, 150, 150, 150, 0, 0, 0});
							// Last leg: 3 s, scale 4 to 6, y 200 to 40, ending at the same y and
							// scale as the first route.
							ScaleModifier modifier5 = new ScaleModifier(3f, 4f, 6f);
							MoveModifier modifier6 = new MoveModifier(3f, xVal, 200, xVal, 40){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									// As in the first route, the level chooses the stage for the
									// health and end hooks, followed by a deferred detach.
									switch (UserData.getInstance().getCurrentLevel()){
									case 1:
										doDamage1();
										Stage1.setReachEnd();
										Stage1.engine.runOnUpdateThread(new Runnable() {
											public void run() {
												Zombie6.this.detachSelf();
											}
										});
										break;
									case 2:
										doDamage2();
										Stage2.setReachEnd();
										Stage2.engine.runOnUpdateThread(new Runnable() {
											public void run() {
												Zombie6.this.detachSelf();
											}
										});
										break;
									case 3:
										doDamage3();
										Stage3.setReachEnd();
										Stage3.engine.runOnUpdateThread(new Runnable() {
											public void run() {
												Zombie6.this.detachSelf();
											}
										});
										break;
									case 4:
										doDamage4();
										Stage4.setReachEnd();
										Stage4.engine.runOnUpdateThread(new Runnable() {
											public void run() {
												Zombie6.this.detachSelf();
											}
										});
										break;
									case 5:
										doDamage5();
										Stage5.setReachEnd();
										Stage5.engine.runOnUpdateThread(new Runnable() {
											public void run() {
												Zombie6.this.detachSelf();
											}
										});
										break;
									}
								}
							};
							Zombie6.this.registerEntityModifier(modifier5);
							Zombie6.this.registerEntityModifier(modifier6);
						}
					};
					Zombie6.this.registerEntityModifier(waitmodifier);
				}
			};
			registerEntityModifier(modifier3);
			registerEntityModifier(modifier4);
			break;
		}
	}


	/**
	 * Fades the sprite out over fadeDuration seconds and shows a hit frame chosen by the gore
	 * setting and the weapon. The sprite stays attached. Any gore value or weapon not listed
	 * gets only the fade, with the frame left where stopAnimation stopped it.
	 */
	public void isTouched(int weapon) {
		// The fade is built before the clear but registered after it.
		AlphaModifier modifier = new AlphaModifier(fadeDuration, 1, 0);
		// Clearing removes every pending leg, pause and stop callback, so a touched sprite makes
		// no further health, shot or end calls; a fade registered before this line would be
		// cleared as well.
		this.clearEntityModifiers();
		this.stopAnimation();
		this.registerEntityModifier(modifier);

		// Gore 0 shows a single still frame: 7 for weapons 1 and 2, 8 for weapons 3 and 4.
		switch (UserData.getInstance().getGore()) {
		case 0:
			switch (weapon) {
			case 1:
			case 2:
				this.setCurrentTileIndex(7);
				break;
			case 3:
			case 4:
				this.setCurrentTileIndex(8);
				break;
			}
			break;

		// Gore 1 plays a short frame sequence, timed by chained 0.1 s delays, while the fade runs.
		case 1:
			switch (weapon) {
			case 1:
			case 2: {
				this.setCurrentTileIndex(7);

				// Frame 7 gives way to frame 8 after 0.1 s.
				DelayModifier waitmodifier = new DelayModifier(0.1f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						Zombie6.this.setCurrentTileIndex(8);
					}
				};
				this.registerEntityModifier(waitmodifier);
			}
				break;
			case 3:
			case 4: {
				this.setCurrentTileIndex(9);

				// Each 0.1 s delay sets the next frame and registers the following delay, stepping
				// through frames 9 to 15. Frame 15 appears 0.6 s after the touch, well inside the
				// 2 s fade.
				DelayModifier waitmodifier = new DelayModifier(0.1f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						Zombie6.this.setCurrentTileIndex(10);

						DelayModifier waitmodifier = new DelayModifier(0.1f) {

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								Zombie6.this.setCurrentTileIndex(11);

								DelayModifier waitmodifier = new DelayModifier(0.1f) {

									@Override
									protected void onModifierFinished(IEntity pItem) {
										super.onModifierFinished(pItem);
										Zombie6.this.setCurrentTileIndex(12);

										DelayModifier waitmodifier = new DelayModifier(0.1f) {

											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);
												Zombie6.this.setCurrentTileIndex(13);

												DelayModifier waitmodifier = new DelayModifier(0.1f) {

													@Override
													protected void onModifierFinished(IEntity pItem) {
														super.onModifierFinished(pItem);
														Zombie6.this.setCurrentTileIndex(14);

														DelayModifier waitmodifier = new DelayModifier(0.1f) {

															@Override
															protected void onModifierFinished(IEntity pItem) {
																super.onModifierFinished(pItem);
																Zombie6.this.setCurrentTileIndex(15);
															}
														};
														Zombie6.this.registerEntityModifier(waitmodifier);
													}
												};
												Zombie6.this.registerEntityModifier(waitmodifier);
											}
										};
										Zombie6.this.registerEntityModifier(waitmodifier);
									}
								};
								Zombie6.this.registerEntityModifier(waitmodifier);
							}
						};
						Zombie6.this.registerEntityModifier(waitmodifier);
					}
				};
				this.registerEntityModifier(waitmodifier);
			}
				break;
			}
			break;
		}
	}

	/**
	 * Hides the sprite and skips its updates, which also halts its modifiers and animation; it
	 * stays attached to its parent.
	 */
	public void reachEnd(){
		this.setVisible(false);
		this.setIgnoreUpdate(true);
	}

	/**
	 * Passes Stage1.setMyHealth a value that falls by 2 per player level, 22 minus twice the
	 * level, for levels 1 to 9. For example, level 4 gives 22 - 8 = 14. Level 0, negative levels
	 * and levels of 10 or more all fall to the else branch and pass 2.
	 */
	private void doDamage1(){
		if (UserData.getInstance().getPlayersLevel() == 1){
			Stage1.setMyHealth(20);
		} else if (UserData.getInstance().getPlayersLevel() == 2){
			Stage1.setMyHealth(18);
		} else if (UserData.getInstance().getPlayersLevel() == 3){
			Stage1.setMyHealth(16);
		} else if (UserData.getInstance().getPlayersLevel() == 4){
			Stage1.setMyHealth(14);
		} else if (UserData.getInstance().getPlayersLevel() == 5){
			Stage1.setMyHealth(12);
		} else if (UserData.getInstance().getPlayersLevel() == 6){
			Stage1.setMyHealth(10);
		} else if (UserData.getInstance().getPlayersLevel() == 7){
			Stage1.setMyHealth(8);
		} else if (UserData.getInstance().getPlayersLevel() == 8){
			Stage1.setMyHealth(6);
		} else if (UserData.getInstance().getPlayersLevel() == 9){
			Stage1.setMyHealth(4);
		} else {
			Stage1.setMyHealth(2);
		}
	}

	/**
	 * Same level-to-value table as doDamage1 (level 1 gives 20, level 9 gives 4, any other level
	 * gives 2), applied to Stage2.
	 */
	private void doDamage2(){
		if (UserData.getInstance().getPlayersLevel() == 1){
			Stage2.setMyHealth(20);
		} else if (UserData.getInstance().getPlayersLevel() == 2){
			Stage2.setMyHealth(18);
		} else if (UserData.getInstance().getPlayersLevel() == 3){
			Stage2.setMyHealth(16);
		} else if (UserData.getInstance().getPlayersLevel() == 4){
			Stage2.setMyHealth(14);
		} else if (UserData.getInstance().getPlayersLevel() == 5){
			Stage2.setMyHealth(12);
		} else if (UserData.getInstance().getPlayersLevel() == 6){
			Stage2.setMyHealth(10);
		} else if (UserData.getInstance().getPlayersLevel() == 7){
			Stage2.setMyHealth(8);
		} else if (UserData.getInstance().getPlayersLevel() == 8){
			Stage2.setMyHealth(6);
		} else if (UserData.getInstance().getPlayersLevel() == 9){
			Stage2.setMyHealth(4);
		} else {
			Stage2.setMyHealth(2);
		}
	}
	
	/**
	 * Same table again, applied to Stage3; reached only when the current level is 3.
	 */
	private void doDamage3(){
		if (UserData.getInstance().getPlayersLevel() == 1){
			Stage3.setMyHealth(20);
		} else if (UserData.getInstance().getPlayersLevel() == 2){
			Stage3.setMyHealth(18);
		} else if (UserData.getInstance().getPlayersLevel() == 3){
			Stage3.setMyHealth(16);
		} else if (UserData.getInstance().getPlayersLevel() == 4){
			Stage3.setMyHealth(14);
		} else if (UserData.getInstance().getPlayersLevel() == 5){
			Stage3.setMyHealth(12);
		} else if (UserData.getInstance().getPlayersLevel() == 6){
			Stage3.setMyHealth(10);
		} else if (UserData.getInstance().getPlayersLevel() == 7){
			Stage3.setMyHealth(8);
		} else if (UserData.getInstance().getPlayersLevel() == 8){
			Stage3.setMyHealth(6);
		} else if (UserData.getInstance().getPlayersLevel() == 9){
			Stage3.setMyHealth(4);
		} else {
			Stage3.setMyHealth(2);
		}
	}
	
	/**
	 * Same table, applied to Stage4; reached only when the current level is 4.
	 */
	private void doDamage4(){
		if (UserData.getInstance().getPlayersLevel() == 1){
			Stage4.setMyHealth(20);
		} else if (UserData.getInstance().getPlayersLevel() == 2){
			Stage4.setMyHealth(18);
		} else if (UserData.getInstance().getPlayersLevel() == 3){
			Stage4.setMyHealth(16);
		} else if (UserData.getInstance().getPlayersLevel() == 4){
			Stage4.setMyHealth(14);
		} else if (UserData.getInstance().getPlayersLevel() == 5){
			Stage4.setMyHealth(12);
		} else if (UserData.getInstance().getPlayersLevel() == 6){
			Stage4.setMyHealth(10);
		} else if (UserData.getInstance().getPlayersLevel() == 7){
			Stage4.setMyHealth(8);
		} else if (UserData.getInstance().getPlayersLevel() == 8){
			Stage4.setMyHealth(6);
		} else if (UserData.getInstance().getPlayersLevel() == 9){
			Stage4.setMyHealth(4);
		} else {
			Stage4.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to Stage5; reached only when the current level is 5.
	 */
	private void doDamage5(){
		if (UserData.getInstance().getPlayersLevel() == 1){
			Stage5.setMyHealth(20);
		} else if (UserData.getInstance().getPlayersLevel() == 2){
			Stage5.setMyHealth(18);
		} else if (UserData.getInstance().getPlayersLevel() == 3){
			Stage5.setMyHealth(16);
		} else if (UserData.getInstance().getPlayersLevel() == 4){
			Stage5.setMyHealth(14);
		} else if (UserData.getInstance().getPlayersLevel() == 5){
			Stage5.setMyHealth(12);
		} else if (UserData.getInstance().getPlayersLevel() == 6){
			Stage5.setMyHealth(10);
		} else if (UserData.getInstance().getPlayersLevel() == 7){
			Stage5.setMyHealth(8);
		} else if (UserData.getInstance().getPlayersLevel() == 8){
			Stage5.setMyHealth(6);
		} else if (UserData.getInstance().getPlayersLevel() == 9){
			Stage5.setMyHealth(4);
		} else {
			Stage5.setMyHealth(2);
		}
	}
}
