/*
 * Drives one zombie sprite through a scripted approach from the moment it is constructed. It picks
 * a random column and one of two paths, then grows and moves toward y 40 in legs. Between legs it
 * stops to show firing frames, play a gun sound and send damage and a shot count to the static
 * stage class matching the current level. When the last leg ends it sends one more hit and an
 * end-of-path signal to that stage, then queues its own detach on that stage's engine. isTouched
 * replaces the whole chain with a fade and a death-frame sequence chosen by the gore setting and
 * the weapon. Shared state comes from the UserData singleton (current level, player level, gore)
 * and the static Stage1 to Stage5 methods and engine fields.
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
 * All timing is chained: each step is a modifier whose onModifierFinished registers the next one,
 * so no step starts before the one before it ends. Removing the pending modifier therefore cancels
 * every later step, including later shots and the end-of-path handling.
 */
public class Zombie1 extends AnimatedSprite {

	/**
	 * Seconds for the alpha fade in isTouched, its only reader; it is longer than the longest
	 * death-frame sequence (0.8 s), so that sequence ends while the sprite is still fading.
	 */
	private float fadeDuration = 2f;

	public Zombie1(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);

		// Looping walk cycle, one 200 ms duration for each of four tiles; every later stop and
		// animate pair in the chain pauses and restarts a walk cycle.
		this.animate(new long[] { 200, 200, 200, 200 });

		Random columnGenerator1 = new Random();
		// nextInt(columns.length) gives an index from 0 to 4, so each of the five x positions can
		// be chosen; every MoveModifier below uses this x as both start and end, so the zombie
		// never moves sideways.
		int[] columns = { 50, 225, 400, 575, 750 };
		// Declared final because every anonymous modifier below captures it to keep the same
		// column on later legs.
		final int randomColumn1 = columns[columnGenerator1.nextInt(columns.length)];

		Random row1 = new Random();
		// nextInt(2) returns only 0 or 1, so one of the two cases always runs. Case 0 has three
		// legs and two shots; case 1 has two legs and one shot.
		switch (row1.nextInt(2)) {

		case 0:
			// Same 4.5 s duration as move1, so size and position change together; only move1 has a
			// callback, so it alone advances the chain.
			ScaleModifier growAtRow1 = new ScaleModifier(4.5f, 0.2f, 2f);
			// First leg: y goes from 360 to 260, 100 units in 4.5 s.
			MoveModifier move1 = new MoveModifier(4.5f, randomColumn1, 360,
					randomColumn1, 260) { // pDuration, pFromX, pFromY, pToX,
											// pToY
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					// The animation is stopped first so it cannot replace the still tiles set
					// next.
					Zombie1.this.stopAnimation();
					Zombie1.this.setCurrentTileIndex(4); // prepare to fire
					
					// Tile 4 is held for 0.15 s before the firing tile appears.
					DelayModifier waitmodifier = new DelayModifier(0.15f) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							Zombie1.this.setCurrentTileIndex(5); // fire!
							// The sound starts on the same update in which tile 5 is shown.
							ResourcesManager.getInstance().gun1.play();

							// The current level picks which stage's statics get the hit. A level
							// outside 1 to 5 matches no case: no damage and no shot are counted,
							// but the chain goes on.
							switch (UserData.getInstance().getCurrentLevel()) {

							case 1:
								Zombie1.this.doDamage1();
								Stage1.setMyShotCounter();
								break;
							case 2:
								Zombie1.this.doDamage2();
								Stage2.setMyShotCounter();
								break;
							case 3:
								Zombie1.this.doDamage3();
								Stage3.setMyShotCounter();
								break;
							case 4:
								Zombie1.this.doDamage4();
								Stage4.setMyShotCounter();
								break;
							case 5:
								Zombie1.this.doDamage5();
								Stage5.setMyShotCounter();
								break;
							}

							// The firing tile is held 0.15 s, then tile 4 returns; with the next
							// 0.15 s wait, one shot takes 0.45 s from the stop to the next walk.
							DelayModifier waitmodifier = new DelayModifier(
									0.15f) {

								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);

									Zombie1.this.setCurrentTileIndex(4); // prepare to fire
									
									// Last 0.15 s pause on tile 4 before walking resumes.
									DelayModifier waitmodifier = new DelayModifier(
											0.15f) {

										@Override
										protected void onModifierFinished(
												IEntity pItem) {
											super.onModifierFinished(pItem);

											// The walk restarts with seven durations, four at 150
											// ms and three at zero.
											Zombie1.this.animate(new long[] {
													150, 150, 150, 150, 0, 0, 0 });

											// Scale carries on from 2, where the first leg ended,
											// up to 5 over the same 5 s as the move.
											ScaleModifier growAtRow1 = new ScaleModifier(
													5f, 2f, 5f);
											// Second leg: y goes from 260 to 140, 120 units in 5
											// s.
											MoveModifier move1 = new MoveModifier(
													5f, randomColumn1, 260,
													randomColumn1, 140) { // pDuration,
																			// pFromX,
																			// pFromY,
																			// pToX,
																			// pToY
												@Override
												protected void onModifierFinished(
														IEntity pItem) {
													super.onModifierFinished(pItem);

													// Second shot: the same stop, tile 4, fire, tile 4
													// sequence as the first, again 0.45 s in all.
													Zombie1.this.stopAnimation();
													Zombie1.this
															.setCurrentTileIndex(4);

													DelayModifier waitmodifier = new DelayModifier(
															0.15f) {

														@Override
														protected void onModifierFinished(
																IEntity pItem) {
															super.onModifierFinished(pItem);

															Zombie1.this
																	.setCurrentTileIndex(5); // fire!
															ResourcesManager.getInstance().gun1
																	.play();

															// Same level dispatch as the first shot, with the
															// same gap for levels outside 1 to 5.
															switch (UserData
																	.getInstance()
																	.getCurrentLevel()) {

															case 1:
																Zombie1.this
																		.doDamage1();
																Stage1.setMyShotCounter();
																break;
															case 2:
																Zombie1.this
																		.doDamage2();
																Stage2.setMyShotCounter();
																break;
															case 3:
																Zombie1.this
																		.doDamage3();
																Stage3.setMyShotCounter();
																break;
															case 4:
																Zombie1.this
																		.doDamage4();
																Stage4.setMyShotCounter();
																break;
															case 5:
																Zombie1.this
																		.doDamage5();
																Stage5.setMyShotCounter();
																break;
															}

															DelayModifier waitmodifier = new DelayModifier(
																	0.15f) {

																@Override
																protected void onModifierFinished(
																		IEntity pItem) {
																	super.onModifierFinished(pItem);

																	Zombie1.this
																			.setCurrentTileIndex(4); // prepare to fire

																	DelayModifier waitmodifier = new DelayModifier(
																			0.15f) {

																		@Override
																		protected void onModifierFinished(
																				IEntity pItem) {
																			super.onModifierFinished(pItem);

																			Zombie1.this
																					.animate(new long[] {
																							150,
																							150,
																							150,
																							150,
																							0,
																							0,
																							0 });

																			// Final short leg: scale goes from 5 to 6 in 1 s.
																			ScaleModifier growAtRow1 = new ScaleModifier(
																					1f,
																					5f,
																					6f);
																			// y goes from 140 to 40. Worked timing for this
																			// path: 4.5 + 0.45 + 5 + 0.45 + 1 = about 11.4 s
																			// from spawn to the end.
																			MoveModifier move1 = new MoveModifier(
																					1f,
																					randomColumn1,
																					140,
																					randomColumn1,
																					40) { // pDuration,
																							// pFromX,
																							// pFromY,
																							// pToX,
																							// pToY
																				@Override
																				protected void onModifierFinished(
																						IEntity pItem) {
																					super.onModifierFinished(pItem);

																					// Reaching the end deals one more hit of damage,
																					// then sets the stage's end flag, then removes the
																					// sprite. For a level outside 1 to 5 none of this
																					// runs and the sprite stays attached.
																					switch (UserData
																							.getInstance()
																							.getCurrentLevel()) {

																					case 1:
																						Zombie1.this
																								.doDamage1();
																						Stage1.setReachEnd();
																						// runOnUpdateThread queues the detach for a later
																						// pass of the update thread instead of detaching the
																						// sprite inside the modifier callback that is
																						// running on it.
																						Stage1.engine
																								.runOnUpdateThread(new Runnable() {

																									@Override
																									public void run() {
																										Zombie1.this
																												.detachSelf();
																									}
																								});
																						break;
																					case 2:
																						Zombie1.this
																								.doDamage2();
																						Stage2.setReachEnd();
																						Stage2.engine
																								.runOnUpdateThread(new Runnable() {

																									@Override
																									public void run() {
																										Zombie1.this
																												.detachSelf();
																									}
																								});
																						break;
																					case 3:
																						Zombie1.this
																								.doDamage3();
																						Stage3.setReachEnd();
																						Stage3.engine
																								.runOnUpdateThread(new Runnable() {

																									@Override
																									public void run() {
																										Zombie1.this
																												.detachSelf();
																									}
																								});
																						break;
																					case 4:
																						Zombie1.this
																								.doDamage4();
																						Stage4.setReachEnd();
																						Stage4.engine
																								.runOnUpdateThread(new Runnable() {

																									@Override
																									public void run() {
																										Zombie1.this
																												.detachSelf();
																									}
																								});
																						break;
																					case 5:
																						Zombie1.this
																								.doDamage5();
																						Stage5.setReachEnd();
																						Stage5.engine
																								.runOnUpdateThread(new Runnable() {

																									@Override
																									public void run() {
																										Zombie1.this
																												.detachSelf();
																									}
																								});
																						break;
																					}
																				}

																			};

																			// Scale and move are registered in the same step
																			// with equal durations, so they finish on the same
																			// update.
																			Zombie1.this
																					.registerEntityModifier(growAtRow1);
																			Zombie1.this
																					.registerEntityModifier(move1);
																		}

																	};

																	Zombie1.this
																			.registerEntityModifier(waitmodifier);
																}

															};

															Zombie1.this
																	.registerEntityModifier(waitmodifier);
														}

													};

													Zombie1.this
															.registerEntityModifier(waitmodifier);
												}

											};

											Zombie1.this
													.registerEntityModifier(growAtRow1);
											Zombie1.this
													.registerEntityModifier(move1);
										}

									};

									Zombie1.this.registerEntityModifier(waitmodifier);
								}

							};

							Zombie1.this.registerEntityModifier(waitmodifier);
						}

					};

					Zombie1.this.registerEntityModifier(waitmodifier);
				}

			};

			// The constructor returns right after these two registrations; everything else happens
			// during later engine updates.
			this.registerEntityModifier(growAtRow1);
			this.registerEntityModifier(move1);
			break;

		case 1:
			// Case 1 takes a slower, longer first leg: scale goes from 0.2 to 4 over 7 s.
			ScaleModifier growAtRow2 = new ScaleModifier(7f, 0.2f, 4f);
			// y goes from 360 to 200, 160 units in 7 s.
			MoveModifier move2 = new MoveModifier(7f, randomColumn1, 360,
					randomColumn1, 200) { // pDuration, pFromX, pFromY, pToX,
											// pToY
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					Zombie1.this.stopAnimation();
					Zombie1.this.setCurrentTileIndex(4); // prepare to fire

					DelayModifier waitmodifier = new DelayModifier(0.15f) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							// This path fires only this one shot before the last leg.
							Zombie1.this.setCurrentTileIndex(5); // fire!
							ResourcesManager.getInstance().gun1.play();

							// Same level dispatch as in case 0.
							switch (UserData.getInstance().getCurrentLevel()) {

							case 1:
								Zombie1.this.doDamage1();
								Stage1.setMyShotCounter();
								break;
							case 2:
								Zombie1.this.doDamage2();
								Stage2.setMyShotCounter();
								break;
							case 3:
								Zombie1.this.doDamage3();
								Stage3.setMyShotCounter();
								break;
							case 4:
								Zombie1.this.doDamage4();
								Stage4.setMyShotCounter();
								break;
							case 5:
								Zombie1.this.doDamage5();
								Stage5.setMyShotCounter();
								break;
							}

							DelayModifier waitmodifier = new DelayModifier(
									0.15f) {

								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);

									Zombie1.this.setCurrentTileIndex(4); // prepare to fire
									
									DelayModifier waitmodifier = new DelayModifier(
											0.15f) {

										@Override
										protected void onModifierFinished(
												IEntity pItem) {
											super.onModifierFinished(pItem);

											Zombie1.this.animate(new long[] {
													150, 150, 150, 150, 0, 0, 0 });

											// Scale goes from 4 to 6 in 3 s, so both paths end at
											// scale 6.
											ScaleModifier growAtRow1 = new ScaleModifier(
													3f, 4f, 6f);
											// y goes from 200 to 40, so both paths end at the same
											// height. Worked timing: 7 + 0.45 + 3 = about 10.45 s
											// from spawn to the end.
											MoveModifier move1 = new MoveModifier(
													3f, randomColumn1, 200,
													randomColumn1, 40) { // pDuration,
																			// pFromX,
																			// pFromY,
																			// pToX,
																			// pToY
												@Override
												protected void onModifierFinished(
														IEntity pItem) {
													super.onModifierFinished(pItem);

													// End handling is the same as in case 0: damage, end
													// flag, then a deferred detach.
													switch (UserData
															.getInstance()
															.getCurrentLevel()) {

													case 1:
														Zombie1.this
																.doDamage1();
														Stage1.setReachEnd();
														// Deferred to the update thread, as in case 0.
														Stage1.engine
																.runOnUpdateThread(new Runnable() {

																	@Override
																	public void run() {
																		Zombie1.this
																				.detachSelf();
																	}
																});
														break;
													case 2:
														Zombie1.this
																.doDamage2();
														Stage2.setReachEnd();
														Stage2.engine
																.runOnUpdateThread(new Runnable() {

																	@Override
																	public void run() {
																		Zombie1.this
																				.detachSelf();
																	}
																});
														break;
													case 3:
														Zombie1.this
																.doDamage3();
														Stage3.setReachEnd();
														Stage3.engine
																.runOnUpdateThread(new Runnable() {

																	@Override
																	public void run() {
																		Zombie1.this
																				.detachSelf();
																	}
																});
														break;
													case 4:
														Zombie1.this
																.doDamage4();
														Stage4.setReachEnd();
														Stage4.engine
																.runOnUpdateThread(new Runnable() {

																	@Override
																	public void run() {
																		Zombie1.this
																				.detachSelf();
																	}
																});
														break;
													case 5:
														Zombie1.this
																.doDamage5();
														Stage5.setReachEnd();
														Stage5.engine
																.runOnUpdateThread(new Runnable() {

																	@Override
																	public void run() {
																		Zombie1.this
																				.detachSelf();
																	}
																});
														break;
													}
												}

											};

											Zombie1.this
													.registerEntityModifier(growAtRow1);
											Zombie1.this
													.registerEntityModifier(move1);
										}

									};

									Zombie1.this.registerEntityModifier(waitmodifier);
								}

							};

							Zombie1.this.registerEntityModifier(waitmodifier);
						}

					};

					Zombie1.this.registerEntityModifier(waitmodifier);
				}

			};

			// Starts the case 1 chain; the scale modifier has no callback, and move2 drives what
			// follows.
			this.registerEntityModifier(growAtRow2);
			this.registerEntityModifier(move2);
			break;
		}

	}

	/**
	 * Kills the zombie: stops the approach chain and fades the sprite out. The weapon that
	 * hit picks the death frames: 1 and 2 use tiles from 6, 3 and 4 use tiles from 12. Any other
	 * value only fades.
	 */
	public void isTouched(int weapon) {

		// Created before the clear but registered after it; registered earlier, the clear would
		// remove it at once.
		AlphaModifier fadeOut = new AlphaModifier(this.fadeDuration, 1f, 0f); // pDuration,
																				// pAlphaFrom,
																				// pAlphaTo
		this.clearEntityModifiers();
		// Stopped so the death tiles set below are not replaced by the walk cycle.
		this.stopAnimation();
		// The clear just before has removed whichever chain step was pending, so no later shot,
		// damage or end-of-path handling can run after a hit.
		this.registerEntityModifier(fadeOut);

		// Gore 0 shows one still death tile. Gore 1 steps through a tile sequence. Any other gore
		// value sets no death tile and only fades whatever tile was showing.
		switch (UserData.getInstance().getGore()) {

		case 0:

			// Weapons 1 and 2 share tile 6, and 3 and 4 share tile 12; any other weapon leaves the
			// tile unchanged.
			switch (weapon) {

			case 1:
			case 2:
				this.setCurrentTileIndex(6);
				break;

			case 3:
			case 4:
				this.setCurrentTileIndex(12);
				break;
			}
			
			break;

		case 1:
			
			// Same weapon grouping as gore 0, but each group plays a timed sequence that starts
			// from its first tile.
			switch (weapon) {

			case 1:
			case 2:
				
				this.setCurrentTileIndex(6);
				// Tiles advance every 0.10 s: 7 at 0.1 s and 11 at 0.5 s. Tile 11 then stays while
				// the 2 s fade finishes.
				DelayModifier waitmodifier = new DelayModifier(0.10f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);

						Zombie1.this.setCurrentTileIndex(7);
						DelayModifier waitmodifier = new DelayModifier(0.10f) {

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								Zombie1.this.setCurrentTileIndex(8);
								DelayModifier waitmodifier = new DelayModifier(0.10f) {

									@Override
									protected void onModifierFinished(
											IEntity pItem) {
										super.onModifierFinished(pItem);

										Zombie1.this.setCurrentTileIndex(9);
										DelayModifier waitmodifier = new DelayModifier(0.10f) {

											@Override
											protected void onModifierFinished(
													IEntity pItem) {
												super.onModifierFinished(pItem);

												Zombie1.this
														.setCurrentTileIndex(10);
												DelayModifier waitmodifier = new DelayModifier(
														0.10f) {

													@Override
													protected void onModifierFinished(
															IEntity pItem) {
														super.onModifierFinished(pItem);

														Zombie1.this
																.setCurrentTileIndex(11);
													}

												};

												Zombie1.this
														.registerEntityModifier(waitmodifier);
											}

										};

										Zombie1.this
												.registerEntityModifier(waitmodifier);
									}

								};

								Zombie1.this.registerEntityModifier(waitmodifier);
							}

						};

						Zombie1.this.registerEntityModifier(waitmodifier);
					}

				};

				this.registerEntityModifier(waitmodifier);
				
				break;

			case 3:
			case 4:
				
				this.setCurrentTileIndex(12);
				// Nine tiles from 12 to 20 at 0.10 s steps; tile 20 appears at 0.8 s and stays
				// until the fade ends at 2 s.
				DelayModifier waitmodifier1 = new DelayModifier(0.10f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);

						Zombie1.this.setCurrentTileIndex(13);
						DelayModifier waitmodifier = new DelayModifier(0.10f) {

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								Zombie1.this.setCurrentTileIndex(14);
								DelayModifier waitmodifier = new DelayModifier(0.10f) {

									@Override
									protected void onModifierFinished(
											IEntity pItem) {
										super.onModifierFinished(pItem);

										Zombie1.this.setCurrentTileIndex(15);
										DelayModifier waitmodifier = new DelayModifier(0.10f) {

											@Override
											protected void onModifierFinished(
													IEntity pItem) {
												super.onModifierFinished(pItem);

												Zombie1.this
														.setCurrentTileIndex(16);
												DelayModifier waitmodifier = new DelayModifier(
														0.10f) {

													@Override
													protected void onModifierFinished(
															IEntity pItem) {
														super.onModifierFinished(pItem);

														Zombie1.this
																.setCurrentTileIndex(17);
														DelayModifier waitmodifier = new DelayModifier(
																0.10f) {

															@Override
															protected void onModifierFinished(
																	IEntity pItem) {
																super.onModifierFinished(pItem);

																Zombie1.this
																		.setCurrentTileIndex(18);
																DelayModifier waitmodifier = new DelayModifier(
																		0.10f) {

																	@Override
																	protected void onModifierFinished(
																			IEntity pItem) {
																		super.onModifierFinished(pItem);

																		Zombie1.this
																				.setCurrentTileIndex(19);
																		DelayModifier waitmodifier = new DelayModifier(
																				0.10f) {

																			@Override
																			protected void onModifierFinished(
																					IEntity pItem) {
																				super.onModifierFinished(pItem);

																				Zombie1.this
																						.setCurrentTileIndex(20);
																			}

																		};

																		Zombie1.this
																				.registerEntityModifier(waitmodifier);
																	}

																};

																Zombie1.this
																		.registerEntityModifier(waitmodifier);
															}

														};

														Zombie1.this
																.registerEntityModifier(waitmodifier);
													}

												};

												Zombie1.this
														.registerEntityModifier(waitmodifier);
											}

										};

										Zombie1.this
												.registerEntityModifier(waitmodifier);
									}

								};

								Zombie1.this.registerEntityModifier(waitmodifier);
							}

						};

						Zombie1.this.registerEntityModifier(waitmodifier);
					}

				};

				this.registerEntityModifier(waitmodifier1);
				
				break;
			}
			
			break;
		}
	}

	/**
	 * With updates ignored, modifiers and animation on this sprite stop advancing, and hiding it
	 * removes it from view without detaching it.
	 */
	public void reachEnd() {
		
		this.setVisible(false);
		this.setIgnoreUpdate(true);
	}

	/**
	 * Maps the player level to the amount passed to Stage1.setMyHealth: 1 gives 10, 2 gives 8, 3
	 * gives 6, 4 gives 4, and any other value, such as 0 or 7, gives 2. For example, player level
	 * 3 passes 6. Each test reads the singleton again.
	 */
	private void doDamage1() {

		if (UserData.getInstance().getPlayersLevel() == 1) {

			Stage1.setMyHealth(10);

		} else if (UserData.getInstance().getPlayersLevel() == 2) {

			Stage1.setMyHealth(8);

		} else if (UserData.getInstance().getPlayersLevel() == 3) {

			Stage1.setMyHealth(6);

		} else if (UserData.getInstance().getPlayersLevel() == 4) {

			Stage1.setMyHealth(4);

		} else {

			Stage1.setMyHealth(2);
		}
	}

	/**
	 * Same player-level table as doDamage1 (10, 8, 6, 4, else 2), applied to Stage2.
	 */
	private void doDamage2() {

		if (UserData.getInstance().getPlayersLevel() == 1) {

			Stage2.setMyHealth(10);

		} else if (UserData.getInstance().getPlayersLevel() == 2) {

			Stage2.setMyHealth(8);

		} else if (UserData.getInstance().getPlayersLevel() == 3) {

			Stage2.setMyHealth(6);

		} else if (UserData.getInstance().getPlayersLevel() == 4) {

			Stage2.setMyHealth(4);

		} else {

			Stage2.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to Stage3; player level 4 passes 4, for example.
	 */
	private void doDamage3() {

		if (UserData.getInstance().getPlayersLevel() == 1) {

			Stage3.setMyHealth(10);

		} else if (UserData.getInstance().getPlayersLevel() == 2) {

			Stage3.setMyHealth(8);

		} else if (UserData.getInstance().getPlayersLevel() == 3) {

			Stage3.setMyHealth(6);

		} else if (UserData.getInstance().getPlayersLevel() == 4) {

			Stage3.setMyHealth(4);

		} else {

			Stage3.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to Stage4.
	 */
	private void doDamage4() {

		if (UserData.getInstance().getPlayersLevel() == 1) {

			Stage4.setMyHealth(10);

		} else if (UserData.getInstance().getPlayersLevel() == 2) {

			Stage4.setMyHealth(8);

		} else if (UserData.getInstance().getPlayersLevel() == 3) {

			Stage4.setMyHealth(6);

		} else if (UserData.getInstance().getPlayersLevel() == 4) {

			Stage4.setMyHealth(4);

		} else {

			Stage4.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to Stage5; any level not from 1 to 4 falls through to 2.
	 */
	private void doDamage5() {

		if (UserData.getInstance().getPlayersLevel() == 1) {

			Stage5.setMyHealth(10);

		} else if (UserData.getInstance().getPlayersLevel() == 2) {

			Stage5.setMyHealth(8);

		} else if (UserData.getInstance().getPlayersLevel() == 3) {

			Stage5.setMyHealth(6);

		} else if (UserData.getInstance().getPlayersLevel() == 4) {

			Stage5.setMyHealth(4);

		} else {

			Stage5.setMyHealth(2);
		}
	}
}
