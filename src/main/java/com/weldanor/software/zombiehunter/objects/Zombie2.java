/*
 * Drives one enemy sprite from spawn until it is either removed at the end of its route or killed
 * by a touch. The constructor starts a looping animation, puts the sprite in one of five random
 * columns and picks one of two random routes. Each route is a chain of move, scale and delay
 * modifiers, and each finish callback registers the next link. Along the way the sprite fires
 * shots, and each shot calls a doDamage method and a stage's shot counter for the current level.
 * When the last move ends it deals damage once more, sets the stage's end flag and detaches
 * itself. isTouched clears that chain, so no later shot or end event fires, and plays a fade with
 * death frames chosen by weapon and gore setting.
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
 * The texture region needs at least 21 tiles. Tiles 0 to 3 loop while moving, 4 is shown while
 * standing, 5 while firing, and 6 to 11 and 12 to 20 are the two death sequences.
 */
public class Zombie2 extends AnimatedSprite {

	/**
	 * Seconds that the alpha fade in isTouched takes to go from fully opaque to fully transparent.
	 */
	private float fadeDuration = 2;
	int lastRand = 1;
	
	public Zombie2(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		// Four durations loop tiles 0 to 3 at 200 ms each while the first leg runs.
		this.animate(new long[]{200, 200, 200, 200});
		
		// Five x positions, 175 apart, where a zombie can spawn.
		int Row1 = 50;
		int Row2 = 225;
		int Row3 = 400;
		int Row4 = 575;
		int Row5 = 750;
		
		Random rand = new Random();
		// nextInt(5) gives 0 to 4, one index per column; a result of 2 puts the sprite at x 400.
		int lane = rand.nextInt(5);
		int[] ranzombie = { Row1, Row2, Row3, Row4, Row5 };
		// Declared final so every nested callback below can capture it. Each later move reuses
		// this x, so the zombie never changes column.
		final float startX = ranzombie[lane];
		
		Random rand2 = new Random();
		// 0 picks the route with three legs and two shots, 1 the route with two legs and one shot.
		int PathInt = rand2.nextInt(2);
		switch(PathInt) {
		case 0: 
            // First leg of route 0: over 4.5 s the sprite grows from scale 0.2 to 2.0 while y
            // moves from 360 to 260. Both modifiers are registered together further down, so they
            // run side by side.
            ScaleModifier grow = new ScaleModifier(4.5f, 0.2f, 2.0f);
			// Each finish callback in this chain builds and registers the next modifier, so the
			// steps run strictly in order. On this route the end is reached at 11.4 s: 4.5, three
			// 0.15 s waits, 5, three more waits, then 1.
			MoveModifier modifier = new MoveModifier(4.5f, startX, 360, startX, 260) {
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// The looping animation is stopped so that frame 4 stays fixed during the
					// shot.
					stopAnimation();
					setCurrentTileIndex(4);
					// After 0.15 s the sprite shows frame 5 and fires.
					DelayModifier waitmodifier = new DelayModifier(0.15f) {
						
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							setCurrentTileIndex(5); // set Gun Sprit
							// The sound plays on every shot, before the level is checked.
							ResourcesManager.getInstance().gun3.play();
					        // Only levels 1 to 5 are handled. Any other level fires the shot sound
					        // and gun frame but deals no damage and counts no shot.
					        switch ( UserData.getInstance().getCurrentLevel() ) {
					        case 1: // Level 1
					        	doDamage1();
					        	Stage1.setMyShotCounter();
					            break;
					        case 2: // Level 2
					        	doDamage2();
					        	Stage2.setMyShotCounter();
					            break;
					        case 3: // Level 3
					        	doDamage3();
					        	Stage3.setMyShotCounter();
					            break;
					        case 4: // Level 4
					        	doDamage4();
					        	Stage4.setMyShotCounter();
					            break;
					        case 5: // Level 5
					        	doDamage5();
					        	Stage5.setMyShotCounter();
					            break;
					        }
							
							// 0.15 s after firing, the gun frame is replaced by frame 4 again.
							DelayModifier waitmodifier = new DelayModifier(0.15f) {
								
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									setCurrentTileIndex(4); // remove Gun Sprit

									// One more 0.15 s pause before the sprite moves again.
									DelayModifier waitmodifier = new DelayModifier(0.15f) {
										
										@Override
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
											// Seven durations cover tiles 0 to 6; tiles 0 to 3 get
											// 150 ms each and the last three get zero.
											animate(new long[]{150, 150, 150, 150, 0, 0, 0});
											
								            // Second leg: over 5 s the scale grows from 2.0 to
								            // 5.0, carrying on from where the first leg's scale
								            // ended, and y moves from 260 to 140.
								            ScaleModifier grow = new ScaleModifier(5f, 2.0f, 5.0f);
											MoveModifier modifier = new MoveModifier(5f, startX, 260, startX, 140) {
												
												@Override
												protected void onModifierFinished(IEntity pItem) {
													super.onModifierFinished(pItem);
													stopAnimation();
													setCurrentTileIndex(4);
													// Second shot, with the same 0.15 s timing as the
													// first: frame 5, the sound, and for levels 1 to 5
													// damage plus a shot count.
													DelayModifier waitmodifier = new DelayModifier(0.15f) {
														
														@Override
														protected void onModifierFinished(IEntity pItem) {
															super.onModifierFinished(pItem);
															setCurrentTileIndex(5); // set Gun Sprit
															ResourcesManager.getInstance().gun3.play();
													        switch ( UserData.getInstance().getCurrentLevel() ) {
													        case 1: // Level 1
													        	doDamage1();
													        	Stage1.setMyShotCounter();
													            break;
													        case 2: // Level 2
													        	doDamage2();
													        	Stage2.setMyShotCounter();
													            break;
													        case 3: // Level 3
													        	doDamage3();
													        	Stage3.setMyShotCounter();
													            break;
													        case 4: // Level 4
													        	doDamage4();
													        	Stage4.setMyShotCounter();
													            break;
													        case 5: // Level 5
													        	doDamage5();
													        	Stage5.setMyShotCounter();
													            break;
													        }
															
															// The gun frame is cleared after 0.15 s, then
															// another 0.15 s passes before the last leg.
															DelayModifier waitmodifier = new DelayModifier(0.15f) {
																
																@Override
																protected void onModifierFinished(IEntity pItem) {
																	super.onModifierFinished(pItem);
																	setCurrentTileIndex(4); // remove Gun Sprit

																	DelayModifier waitmodifier = new DelayModifier(0.15f) {
																		
																		@Override
																		protected void onModifierFinished(IEntity pItem) {
																			super.onModifierFinished(pItem);
																			animate(new long[]{150, 150, 150, 150, 0, 0, 0});
																			
															                // The last leg is short: in 1 s the scale goes from
															                // 5.0 to 6.0 and y from 140 to 40.
															                ScaleModifier grow = new ScaleModifier(1f, 5.0f, 6.0f);
																			MoveModifier modifier = new MoveModifier(1f, startX, 140, startX, 40) {
																				
																				@Override
																				protected void onModifierFinished(IEntity pItem) {
																					super.onModifierFinished(pItem);

																					// Reaching y 40 deals one more damage call for
																					// levels 1 to 5 and sets the stage's end flag, with
																					// no sound and no shot count. For any other level
																					// the sprite stays attached.
																					switch ( UserData.getInstance().getCurrentLevel() ) {
																			        case 1: // Level 1
																			        	doDamage1();
																						Stage1.setReachEnd();
																						// The detach is queued on the engine's update thread
																						// rather than done inside this modifier callback,
																						// which runs while the entity is being updated.
																						Stage1.engine.runOnUpdateThread(new Runnable() {
																			                  @Override
																			                    public void run() {
																			                	  Zombie2.this.detachSelf();
																							  }
																			            });
																			            break;
																			        case 2: // Level 2
																			        	doDamage2();
																						Stage2.setReachEnd();
																						Stage2.engine.runOnUpdateThread(new Runnable() {
																			                  @Override
																			                    public void run() {
																			                	  Zombie2.this.detachSelf();
																							  }
																			            });
																			            break;
																			        case 3: // Level 3
																			        	doDamage3();
																						Stage3.setReachEnd();
																						Stage3.engine.runOnUpdateThread(new Runnable() {
																			                  @Override
																			                    public void run() {
																			                	  Zombie2.this.detachSelf();
																							  }
																			            });
																			            break;
																			        case 4: // Level 4
																			        	doDamage4();
																						Stage4.setReachEnd();
																						Stage4.engine.runOnUpdateThread(new Runnable() {
																			                  @Override
																			                    public void run() {
																			                	  Zombie2.this.detachSelf();
																							  }
																			            });
																			            break;
																			        case 5: // Level 5
																			        	doDamage5();
																						Stage5.setReachEnd();
																						Stage5.engine.runOnUpdateThread(new Runnable() {
																			                  @Override
																			                    public void run() {
																			                	  Zombie2.this.detachSelf();
																							  }
																			            });
																			            break;
																			        }
																				}
																			};
															            	// Grow and move share the 1 s duration, so size and
															            	// position finish together. Only the move's callback
															            	// carries the chain on.
															            	registerEntityModifier(grow);
																			registerEntityModifier(modifier);
																		}
																	};
											            				registerEntityModifier(waitmodifier);
																}
															};
								            				registerEntityModifier(waitmodifier);
														}
													};
						            				registerEntityModifier(waitmodifier);
												}
													};
									            	registerEntityModifier(grow);
													registerEntityModifier(modifier);
										}
									};
	            					registerEntityModifier(waitmodifier);
								}
							};
            				registerEntityModifier(waitmodifier);
						}
					};
					// Registering this first delay starts the shot sequence once the first leg has
					// ended.
					registerEntityModifier(waitmodifier);
				}
			};
            registerEntityModifier(grow);
			registerEntityModifier(modifier);
			break;
			
		case 1: 
            // Route 1 covers y 360 to 200 in a single 7 s leg while the scale grows from 0.2 to
            // 4.0. It then fires once and takes a 3 s leg to y 40, so the end comes at 10.45 s: 7,
            // three 0.15 s waits, then 3.
            ScaleModifier grow2 = new ScaleModifier(7f, 0.2f, 4.0f);
			
			MoveModifier modifier2 = new MoveModifier(7f, startX, 360, startX, 200) {
				
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					stopAnimation();
					setCurrentTileIndex(4);
					// The single shot on this route uses the same frames, sound and per-level
					// damage steps as route 0.
					DelayModifier waitmodifier = new DelayModifier(0.15f) {
						
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							setCurrentTileIndex(5); // set Gun Sprit
							ResourcesManager.getInstance().gun3.play();
					        switch ( UserData.getInstance().getCurrentLevel() ) {
					        case 1: // Level 1
					        	doDamage1();
					        	Stage1.setMyShotCounter();
					            break;
					        case 2: // Level 2
					        	doDamage2();
					        	Stage2.setMyShotCounter();
					            break;
					        case 3: // Level 3
					        	doDamage3();
					        	Stage3.setMyShotCounter();
					            break;
					        case 4: // Level 4
					        	doDamage4();
					        	Stage4.setMyShotCounter();
					            break;
					        case 5: // Level 5
					        	doDamage5();
					        	Stage5.setMyShotCounter();
					            break;
					        }
							
							DelayModifier waitmodifier = new DelayModifier(0.15f) {
								
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									setCurrentTileIndex(4); // remove Gun Sprit

									DelayModifier waitmodifier = new DelayModifier(0.15f) {
										
										@Override
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
											animate(new long[]{150, 150, 150, 150, 0, 0, 0});
											
											// The scale carries on from 4.0 to 6.0, so both routes
											// finish at scale 6.0 and y 40.
											ScaleModifier grow = new ScaleModifier(3f, 4.0f, 6.0f);
											MoveModifier modifier = new MoveModifier(3f, startX, 200, startX, 40) {
												
												@Override
												protected void onModifierFinished(IEntity pItem) {
													super.onModifierFinished(pItem);

													// As in route 0, the end of the route means one more
													// damage call, the stage's end flag and a queued
													// detach, for levels 1 to 5 only.
													switch ( UserData.getInstance().getCurrentLevel() ) {
											        case 1: // Level 1
											        	doDamage1();
														Stage1.setReachEnd();
														Stage1.engine.runOnUpdateThread(new Runnable() {
											                  @Override
											                    public void run() {
											                	  Zombie2.this.detachSelf();
															  }
											            });
											            break;
											        case 2: // Level 2
											        	doDamage2();
														Stage2.setReachEnd();
														Stage2.engine.runOnUpdateThread(new Runnable() {
											                  @Override
											                    public void run() {
											                	  Zombie2.this.detachSelf();
															  }
											            });
											            break;
											        case 3: // Level 3
											        	doDamage3();
														Stage3.setReachEnd();
														Stage3.engine.runOnUpdateThread(new Runnable() {
											                  @Override
											                    public void run() {
											                	  Zombie2.this.detachSelf();
															  }
											            });
											            break;
											        case 4: // Level 4
											        	doDamage4();
														Stage4.setReachEnd();
														Stage4.engine.runOnUpdateThread(new Runnable() {
											                  @Override
											                    public void run() {
											                	  Zombie2.this.detachSelf();
															  }
											            });
											            break;
											        case 5: // Level 5
											        	doDamage5();
														Stage5.setReachEnd();
														Stage5.engine.runOnUpdateThread(new Runnable() {
											                  @Override
											                    public void run() {
											                	  Zombie2.this.detachSelf();
															  }
											            });
											            break;
											        }
												}
											};
							            	registerEntityModifier(grow);
											registerEntityModifier(modifier);
										}
									};
	            					registerEntityModifier(waitmodifier);
								}
							};
            				registerEntityModifier(waitmodifier);
						}
					};
					registerEntityModifier(waitmodifier);
				}
			};
            registerEntityModifier(grow2);
			registerEntityModifier(modifier2);
			break;
		}
	}
	
	/**
	 * Weapon 1 or 2 selects the frames from 6, and 3 or 4 the frames from 12. Any other value
	 * keeps the current frame but still fades.
	 */
	public void isTouched(int weapon) {
		// Built before the clear but registered after it, so the fade is the one modifier that
		// survives.
		AlphaModifier fadeOut = new AlphaModifier(fadeDuration,1,0);
		// Removes the pending move, scale and delay modifiers, so a touched zombie fires no
		// further shot and never reaches the end.
		clearEntityModifiers();
		stopAnimation();
		registerEntityModifier(fadeOut);
		
        // Gore values other than 0 and 1 match no case, so the sprite only stops and fades.
        switch ( UserData.getInstance().getGore() ) {
        case 0: // no Gore
			// Without gore, only the first frame of each death sequence is shown for the whole
			// fade.
			if (weapon == 1 || weapon == 2) {
				setCurrentTileIndex(6);
			} else if (weapon == 3 || weapon == 4) {
				setCurrentTileIndex(12);
			}
            break;
        case 1: // Gore
			if (weapon == 1 || weapon == 2) {
				setCurrentTileIndex(6);

				// Each 0.1 s delay shows the next frame and registers the next delay. The frames
				// step from 6 to 11 in 0.5 s while the 2 s fade runs.
				DelayModifier waitmodifier = new DelayModifier(0.1f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						setCurrentTileIndex(7);

						DelayModifier waitmodifier = new DelayModifier(0.1f) {
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								setCurrentTileIndex(8);

								DelayModifier waitmodifier = new DelayModifier(0.1f) {
									@Override
									protected void onModifierFinished(IEntity pItem) {
										super.onModifierFinished(pItem);
										setCurrentTileIndex(9);

										DelayModifier waitmodifier = new DelayModifier(0.1f) {
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);
												setCurrentTileIndex(10);

												DelayModifier waitmodifier = new DelayModifier(0.1f) {
													@Override
													protected void onModifierFinished(IEntity pItem) {
														super.onModifierFinished(pItem);
														setCurrentTileIndex(11);
													}
												};
												registerEntityModifier(waitmodifier);
											}
										};
										registerEntityModifier(waitmodifier);
									}
								};
								registerEntityModifier(waitmodifier);
							}
						};
						registerEntityModifier(waitmodifier);
					}
				};
				registerEntityModifier(waitmodifier);
			} else if (weapon == 3 || weapon == 4) {
				setCurrentTileIndex(12);

				// The longer sequence runs frames 12 to 20 in eight 0.1 s steps, 0.8 s in total,
				// and ends inside the 2 s fade.
				DelayModifier waitmodifier = new DelayModifier(0.1f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						setCurrentTileIndex(13);

						DelayModifier waitmodifier = new DelayModifier(0.1f) {
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								setCurrentTileIndex(14);

								DelayModifier waitmodifier = new DelayModifier(0.1f) {
									@Override
									protected void onModifierFinished(IEntity pItem) {
										super.onModifierFinished(pItem);
										setCurrentTileIndex(15);

										DelayModifier waitmodifier = new DelayModifier(0.1f) {
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);
												setCurrentTileIndex(16);

												DelayModifier waitmodifier = new DelayModifier(0.1f) {
													@Override
													protected void onModifierFinished(IEntity pItem) {
														super.onModifierFinished(pItem);
														setCurrentTileIndex(17);

														DelayModifier waitmodifier = new DelayModifier(0.1f) {
															@Override
															protected void onModifierFinished(IEntity pItem) {
																super.onModifierFinished(pItem);
																setCurrentTileIndex(18);

																DelayModifier waitmodifier = new DelayModifier(0.1f) {
																	@Override
																	protected void onModifierFinished(IEntity pItem) {
																		super.onModifierFinished(pItem);
																		setCurrentTileIndex(19);

																		DelayModifier waitmodifier = new DelayModifier(0.1f) {
																			@Override
																			protected void onModifierFinished(IEntity pItem) {
																				super.onModifierFinished(pItem);
																				setCurrentTileIndex(20);
																			}
																		};
																		registerEntityModifier(waitmodifier);
																	}
																};
																registerEntityModifier(waitmodifier);
															}
														};
														registerEntityModifier(waitmodifier);
													}
												};
												registerEntityModifier(waitmodifier);
											}
										};
										registerEntityModifier(waitmodifier);
									}
								};
								registerEntityModifier(waitmodifier);
							}
						};
						registerEntityModifier(waitmodifier);
					}
				};
				registerEntityModifier(waitmodifier);
			}
            break;
        }
	}
	
	/**
	 * Hides the sprite and marks it to skip updates, which also halts its animation and any
	 * registered modifiers.
	 */
	public void reachEnd() {
		setVisible(false);
		setIgnoreUpdate(true);
	}

	/**
	 * Passes a value to stage 1's setMyHealth chosen by the player's level: 12 at level 1,
	 * dropping by 2 per level to 4 at level 5. Any other level, including 0 or anything above 5,
	 * passes 2. Each comparison fetches the player's level again.
	 */
	private void doDamage1() {
		if ( UserData.getInstance().getPlayersLevel() == 1){
		Stage1.setMyHealth(12);
		} else if ( UserData.getInstance().getPlayersLevel() == 2){
			Stage1.setMyHealth(10);
		} else if ( UserData.getInstance().getPlayersLevel() == 3){
			Stage1.setMyHealth(8);
		} else if ( UserData.getInstance().getPlayersLevel() == 4){
			Stage1.setMyHealth(6);
		} else if ( UserData.getInstance().getPlayersLevel() == 5){
			Stage1.setMyHealth(4);
		} else {
			Stage1.setMyHealth(2);
		}
	}
	
	/**
	 * Same level-to-value table as doDamage1, applied to stage 2.
	 */
	private void doDamage2() {
		if ( UserData.getInstance().getPlayersLevel() == 1){
		Stage2.setMyHealth(12);
		} else if ( UserData.getInstance().getPlayersLevel() == 2){
			Stage2.setMyHealth(10);
		} else if ( UserData.getInstance().getPlayersLevel() == 3){
			Stage2.setMyHealth(8);
		} else if ( UserData.getInstance().getPlayersLevel() == 4){
			Stage2.setMyHealth(6);
		} else if ( UserData.getInstance().getPlayersLevel() == 5){
			Stage2.setMyHealth(4);
		} else {
			Stage2.setMyHealth(2);
		}
	}
	
	/**
	 * Same table, applied to stage 3.
	 */
	private void doDamage3() {
		if ( UserData.getInstance().getPlayersLevel() == 1){
		Stage3.setMyHealth(12);
		} else if ( UserData.getInstance().getPlayersLevel() == 2){
			Stage3.setMyHealth(10);
		} else if ( UserData.getInstance().getPlayersLevel() == 3){
			Stage3.setMyHealth(8);
		} else if ( UserData.getInstance().getPlayersLevel() == 4){
			Stage3.setMyHealth(6);
		} else if ( UserData.getInstance().getPlayersLevel() == 5){
			Stage3.setMyHealth(4);
		} else {
			Stage3.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to stage 4.
	 */
	private void doDamage4() {
		if ( UserData.getInstance().getPlayersLevel() == 1){
		Stage4.setMyHealth(12);
		} else if ( UserData.getInstance().getPlayersLevel() == 2){
			Stage4.setMyHealth(10);
		} else if ( UserData.getInstance().getPlayersLevel() == 3){
			Stage4.setMyHealth(8);
		} else if ( UserData.getInstance().getPlayersLevel() == 4){
			Stage4.setMyHealth(6);
		} else if ( UserData.getInstance().getPlayersLevel() == 5){
			Stage4.setMyHealth(4);
		} else {
			Stage4.setMyHealth(2);
		}
	}

	/**
	 * Same table, applied to stage 5.
	 */
	private void doDamage5() {
		if ( UserData.getInstance().getPlayersLevel() == 1){
		Stage5.setMyHealth(12);
		} else if ( UserData.getInstance().getPlayersLevel() == 2){
			Stage5.setMyHealth(10);
		} else if ( UserData.getInstance().getPlayersLevel() == 3){
			Stage5.setMyHealth(8);
		} else if ( UserData.getInstance().getPlayersLevel() == 4){
			Stage5.setMyHealth(6);
		} else if ( UserData.getInstance().getPlayersLevel() == 5){
			Stage5.setMyHealth(4);
		} else {
			Stage5.setMyHealth(2);
		}
	}
}
