/*
 * Runs one zombie sprite. It walks up a randomly chosen lane, grows as it comes, stops to throw
 * fireballs, and harms the player when it arrives. The constructor builds the whole run as a chain
 * of AndEngine modifiers. Each step's onModifierFinished creates and registers the next step, so
 * later steps do not exist until earlier ones end, and clearing the modifiers cuts off the rest of
 * the run. At every call the current level in UserData decides which StageN class gets the
 * fireball, health and reach-end calls. isTouched replaces the run with a fade and death frames.
 * The doDamage methods map the player's level to the value passed to setMyHealth.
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
 * The code sets tiles 0 to 20 directly or through animation, so the tiled region passed in must
 * hold at least 21 tiles: 0 to 3 for the walk loop, 4 to 6 for the fireball pause and 7 to 20 for
 * death frames.
 */
public class Zombie4 extends AnimatedSprite
{
	/**
	 * Seconds the isTouched fade takes to go from alpha 1 to 0. Both death frame sequences finish
	 * well inside it, at 0.5 s or 0.7 s.
	 */
	private float fadeDuration = 2f;
	
	int lastRand = 1;
	
	/**
	 * pX and pY go to the sprite, but the first MoveModifier sets the position from its own start
	 * values, lane x and y 360, so they only hold until then. Registering the modifiers here
	 * starts the run as soon as the sprite is updated, and nothing else needs to be called.
	 */
	public Zombie4(float pX, float pY, ITiledTextureRegion region, VertexBufferObjectManager vbo)
    {
        super(pX, pY, region, vbo);
        // Loops tiles 0 to 3 at 200 ms each. The pauses below stop this loop and restart it with
        // the same call.
        animate(new long[]{200,200,200,200});
        Random rand = new Random();
        // nextInt(5) gives 0 to 4, one index for each entry of lanes.
        int position = rand.nextInt(5);
        // Lane x positions are 175 apart. For example, position 2 gives x 400.
        float [] lanes = { 50,225,400,575,750};    
        // Final so that the nested modifier classes can read it. Every leg uses this x at both
        // ends, so the zombie only moves in y.
        final float randomX = lanes[position];
		Random rand2 = new Random();
        // Gives 0 or 1 with equal odds, which picks one of the two scripts below.
        int moves = rand2.nextInt(2);

        // Each case registers only its first leg here. Every later step is created inside the
        // finish callback of the step before it.
        switch(moves)
        {
            case 0:
            {
            	// Two stops with a fireball each, then a final rush to the end
            	ScaleModifier scaleup2 = new ScaleModifier(4.5f,0.2f,2.0f);
                // First leg: 4.5 s from y 360 to 260 while the scale goes from 0.2 to 2.0 over the
                // same time. The whole script takes 4.5 + 0.45 + 5.0 + 0.45 + 1.0 = 11.4 s.
                MoveModifier mym2 = new MoveModifier(4.5f, randomX, 360f, randomX, 260f){
	                @Override
	                protected void onModifierFinished( IEntity item)
	                {
	                    super.onModifierFinished(item);
	                    // Freezes the walk loop so that the animation does not overwrite the fixed
	                    // pause frames 4, 5 and 6.
	                    stopAnimation();
	                    setCurrentTileIndex(4);
	                    
	                    // Each pause step waits 0.15 s. Frame 5 and the throw come 0.15 s after
	                    // the leg ends, frame 6 at 0.30 s, and walking resumes at 0.45 s.
	                    DelayModifier waitmodifier = new DelayModifier(0.15f){
   							@Override
   							protected void onModifierFinished(IEntity pItem)
   							{
   								super.onModifierFinished(pItem);
   								setCurrentTileIndex(5);
   								// The sound plays for any level, but for a level outside 1 to 5
   								// the counter call below matches no case and is skipped.
   								ResourcesManager.getInstance().fireball.play();
   								// Sends the call to the stage class for the current level, with
   								// this zombie's position at the moment of the throw and 1.
   								switch(UserData.getInstance().getCurrentLevel())
   								{
									case 1:
   									Stage1.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 2:
										Stage2.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 3:
										Stage3.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 4:
										Stage4.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 5:
										Stage5.setMyFireballCounter(getX(),getY(),1);
   								}
   								
   	                			// Registered only after frame 5 is shown, so frame 6 follows it
   	                			// 0.15 s later.
   	                			DelayModifier waitmodifier = new DelayModifier(0.15f){
               						@Override
               						protected void onModifierFinished(IEntity pItem)
               						{
               							super.onModifierFinished(pItem);
               							setCurrentTileIndex(6);
               							
                       	                DelayModifier waitmodifier2 = new DelayModifier(0.15f){
                       						@Override
                       						protected void onModifierFinished(IEntity pItem)
                       						{
                       							super.onModifierFinished(pItem);
                       							// Restarts the walk loop from tile 0 before the next
                       							// leg.
                       							animate(new long[]{200,200,200,200});
                       							
                       							// Second leg: 5.0 s from y 260 to 140 with the scale
                       							// going from 2.0 to 5.0, starting from the values
                       							// where the first leg left both.
                       							ScaleModifier scaleup = new ScaleModifier(5.0f,2.0f,5.0f);
                       			                MoveModifier mym = new MoveModifier(5.0f, randomX, 260f, randomX, 140f){
                       			                @Override
                       			                protected void onModifierFinished( IEntity item)
                       			                {    
                       			                    super.onModifierFinished(item);
                       			                    // Same freeze as after the first leg, ready for the
                       			                    // second set of pause frames.
                       			                    stopAnimation();
                       			                    setCurrentTileIndex(4);
                       			                    
                       			                    // Second pause, with the same 0.15 s frame timing
                       			                    // and one more fireball.
                       			                    DelayModifier waitmodifier3 = new DelayModifier(0.15f){
                       			                    	@Override
                       			                    	protected void onModifierFinished(IEntity pItem)
                       			                    	{
                       			                    		super.onModifierFinished(pItem);
                       			                    		setCurrentTileIndex(5);
                       			                    		ResourcesManager.getInstance().fireball.play();
                       			                    		
                       			                    		switch(UserData.getInstance().getCurrentLevel())
                       			                    		{
                       			                    		case 1:
                       			                    			Stage1.setMyFireballCounter(getX(),getY(),1);
                       			                    			break;
                       			                    		case 2:
                       			                    			Stage2.setMyFireballCounter(getX(),getY(),1);
                       			                    			break;
                       			                    		case 3:
                       			                    			Stage3.setMyFireballCounter(getX(),getY(),1);
                       			                    			break;
                       			                    		case 4:
                       			                    			Stage4.setMyFireballCounter(getX(),getY(),1);
                       			                    			break;
                       			                    		case 5:
                       			                    			Stage5.setMyFireballCounter(getX(),getY(),1);
                       			                    			break;
                       			                    		}
                       			                    		// Holds frame 5 for 0.15 s before frame 6, as in the
                       			                    		// first pause.
                       			                    		DelayModifier waitmodifier3 = new DelayModifier(0.15f){
                       			                    			@Override
                       			                    			protected void onModifierFinished(IEntity pItem)
                       			                    			{
                       			                    				super.onModifierFinished(pItem);
                       			                    				setCurrentTileIndex(6);
                       			                    				
                       			                    				DelayModifier waitmodifier3 = new DelayModifier(0.15f){
                       			                    					@Override
                       			                    					protected void onModifierFinished(IEntity pItem)
                       			                    					{
                       			                    						super.onModifierFinished(pItem);
                       			                    						// Walk loop again for the last leg.
                       			                    						animate(new long[]{200,200,200,200});
                       			                    						
                       			                    						// Final rush: only 1.0 s for y 140 to 40 while the
                       			                    						// scale goes from 5.0 to 6.0, much faster than the
                       			                    						// earlier legs (100 units in 1 s against 120 units
                       			                    						// in 5 s).
                       			                    						ScaleModifier scaleup = new ScaleModifier(1.0f,5.0f,6.0f);
                       			                    						// The final position is the lane x and y 40.
                       			                    						MoveModifier mym = new MoveModifier(1.0f, randomX, 140f, randomX, 40f){
                       			                    							@Override
                       			                    							protected void onModifierFinished( IEntity item)
                       			                    							{    
                       			                    								super.onModifierFinished(item);
                       			                    								// Ends the run for the current level with the health
                       			                    								// change, the stage notice, then the detach. For a
                       			                    								// level outside 1 to 5 none of these happen, and the
                       			                    								// sprite stays at y 40, still animating.
                       			                    								switch(UserData.getInstance().getCurrentLevel())
                       			                    								{
                       			                    								case 1:
                       			                    									doDamage1();
                       			                    									Stage1.setReachEnd();
                       			                    									// The detach is queued on the engine's update thread
                       			                    									// instead of being done inside this modifier
                       			                    									// callback, which runs while this entity's modifiers
                       			                    									// are being updated.
                       			                    									Stage1.engine.runOnUpdateThread(new Runnable() {
                       			                    										@Override
                       			                    										public void run() {
                       			                    											// Zombie4.this is required because a bare this
                       			                    											// inside the Runnable would refer to the Runnable.
                       			                    											Zombie4.this.detachSelf();
                       			                    										}});
                       			                    									break;
                       			                    								case 2:
                       			                    									doDamage2();
                       			                    									Stage2.setReachEnd();
                       			                    									Stage2.engine.runOnUpdateThread(new Runnable() {
                       			                    										@Override
                       			                    										public void run() {
                       			                    											Zombie4.this.detachSelf();
                       			                    										}});
                       			                    									break;
                       			                    								case 3:
                       			                    									doDamage3();
                       			                    									Stage3.setReachEnd();
                       			                    									Stage3.engine.runOnUpdateThread(new Runnable() {
                       			                    										@Override
                       			                    										public void run() {
                       			                    											Zombie4.this.detachSelf();
                       			                    										}});
                       			                    									break;
                       			                    								case 4:
                       			                    									doDamage4();
                       			                    									Stage4.setReachEnd();
                       			                    									Stage4.engine.runOnUpdateThread(new Runnable() {
                       			                    										@Override
                       			                    										public void run() {
                       			                    											Zombie4.this.detachSelf();
                       			                    										}});
                       			                    									break;
                       			                    								case 5:
                       			                    									doDamage5();
                       			                    									Stage5.setReachEnd();
                       			                    									Stage5.engine.runOnUpdateThread(new Runnable() {
                       			                    										@Override
                       			                    										public void run() {
                       			                    											Zombie4.this.detachSelf();
                       			                    										}});
                       			                    									break;
                       			                    								}
                       			                    							}
                       			                    						};
                       			                    						// Scale and move share the same duration, so they
                       			                    						// finish together. Only the move carries the
                       			                    						// callback that ends the run.
                       			                    						registerEntityModifier(scaleup);
                       			                    						registerEntityModifier(mym);
                       			                    					}
                       			                    				};
                       			                    				registerEntityModifier(waitmodifier3);
                       			                    			}
                       			                    		};
                       			                    		registerEntityModifier(waitmodifier3);
                       			                    	}
                       			                    };
                       			                    registerEntityModifier(waitmodifier3);
                       			                }
                       			                };
                       			                // Both second-leg modifiers start in the same
                       			                // update, so size and distance stay in step.
                       			                registerEntityModifier(scaleup);
                       			                registerEntityModifier(mym);
                       						}
                   	                        };
                   							registerEntityModifier(waitmodifier2);
               						}
           			            };
           			            registerEntityModifier(waitmodifier);
   							}
           		        };
           		        registerEntityModifier(waitmodifier);
	                }
                };
                // scaleup2 has no callback; mym2 alone moves the chain forward.
                registerEntityModifier(scaleup2);
                registerEntityModifier(mym2);
	            // Without this break, Java would fall through into the second case, build its
	            // chain too, and both scripts would drive the sprite at once.
	            break;
            }
            case 1:
            {
            	// One stop with a fireball, then a rush to the end
            	ScaleModifier scaleup3 = new ScaleModifier(7.0f,0.2f,4.0f);
                MoveModifier mym3 = new MoveModifier(7.0f, randomX, 360f, randomX, 200f){
	                @Override
	                protected void onModifierFinished( IEntity item)
	                {
	                    super.onModifierFinished(item);
	                    // Same frame 4, 5, 6 pause as in the first script.
	                    stopAnimation();
	                    setCurrentTileIndex(4);
	                    
	                    DelayModifier waitmodifier = new DelayModifier(0.15f){
   							@Override
   							protected void onModifierFinished(IEntity pItem)
   							{
   								super.onModifierFinished(pItem);
   								setCurrentTileIndex(5);
   								ResourcesManager.getInstance().fireball.play();
   								
   								// As in the first script, a level outside 1 to 5 skips the counter
   								// but still plays the sound.
   								switch(UserData.getInstance().getCurrentLevel())
   								{
									case 1:
   									Stage1.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 2:
										Stage2.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 3:
										Stage3.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 4:
										Stage4.setMyFireballCounter(getX(),getY(),1);
   									break;
									case 5:
										Stage5.setMyFireballCounter(getX(),getY(),1);
   								}
   								
   	                			DelayModifier waitmodifier = new DelayModifier(0.15f){
               						@Override
               						protected void onModifierFinished(IEntity pItem)
               						{
               							super.onModifierFinished(pItem);
               							setCurrentTileIndex(6);
               							
                       	                DelayModifier waitmodifier2 = new DelayModifier(0.15f){
                       						@Override
                       						protected void onModifierFinished(IEntity pItem)
                       						{
                       							super.onModifierFinished(pItem);
                       							// Walk loop resumes for the last leg.
                       							animate(new long[]{200,200,200,200});
                       							
                       							// Starts at scale 4.0, where the first leg ended, so
                       							// the size does not jump.
                       							ScaleModifier scaleup2 = new ScaleModifier(3.0f,4.0f,6.0f);
    			                                // Covers 160 units in 3.0 s, faster than the first
    			                                // leg's 160 units in 7.0 s.
    			                                MoveModifier mym2 = new MoveModifier(3.0f, randomX, 200f, randomX, 40f){
    			                                @Override
    			                                protected void onModifierFinished( IEntity item)
    			                                {
    			                                    super.onModifierFinished(item);

    			                					// Same ending as the first script, with the same
    			                					// per-level damage values and a queued detach.
    			                					switch(UserData.getInstance().getCurrentLevel())
	                                			    {
   			                                				case 1:
   			                                					doDamage1();
   			                                					Stage1.setReachEnd();
                            			                        // Queued for the same reason as in the first script.
                            			                        Stage1.engine.runOnUpdateThread(new Runnable() {
                            			                                @Override
                            			                                public void run() {
                            			                                	Zombie4.this.detachSelf();
                            			                        }});
                            			                    	break;
   			                                				case 2:
   			                                					doDamage2();
   			                                					Stage2.setReachEnd();
                            			                        Stage2.engine.runOnUpdateThread(new Runnable() {
                            			                                @Override
                            			                                public void run() {
                            			                                	Zombie4.this.detachSelf();
                            			                        }});
                            			                    	break;
   			                                				case 3:
   			                                					doDamage3();
   			                                					Stage3.setReachEnd();
                            			                        Stage3.engine.runOnUpdateThread(new Runnable() {
                            			                                @Override
                            			                                public void run() {
                            			                                	Zombie4.this.detachSelf();
                            			                        }});
                            			                    	break;
   			                                				case 4:
   			                                					doDamage4();
   			                                					Stage4.setReachEnd();
                            			                        Stage4.engine.runOnUpdateThread(new Runnable() {
                            			                                @Override
                            			                                public void run() {
                            			                                	Zombie4.this.detachSelf();
                            			                        }});
                            			                    	break;
   			                                				case 5:
   			                                					doDamage5();
   			                                					Stage5.setReachEnd();
                            			                        Stage5.engine.runOnUpdateThread(new Runnable() {
                            			                                @Override
                            			                                public void run() {
                            			                                	Zombie4.this.detachSelf();
                            			                        }});
                            			                    	break;
			                                			}
    			                                }
                       			                 };
                       			                 registerEntityModifier(scaleup2);
                      			                 registerEntityModifier(mym2);
                       						}
                   	                        };
                   							registerEntityModifier(waitmodifier2);
               						}
           			            };
           			            registerEntityModifier(waitmodifier);
   							}
           		        };
           		        registerEntityModifier(waitmodifier);
	                }
                };
                // scaleup3 and mym3 both last 7.0 s, and the chain continues from mym3 only.
                registerEntityModifier(scaleup3);
                registerEntityModifier(mym3);
	            break;
            }
        }
    }  
    /**
     * Hit reaction: fades out over fadeDuration and shows death frames chosen by the gore setting
     * and the weapon. Weapon 1 or 2 uses tiles 7 to 12, weapon 3 or 4 uses tiles 13 to 20. Any
     * other value only fades, with the current frame frozen. Calling this again clears the pending
     * frames of the earlier call and restarts the fade at full alpha. The sprite is not detached
     * here.
     */
    public void isTouched(int weapon)
    {
    	// Built before the clear but registered after it, so clearEntityModifiers does not remove
    	// it.
    	AlphaModifier fadeOut = new AlphaModifier(fadeDuration,1,0);
    	// Removes the pending movement or pause step. Because later steps are only registered when
    	// earlier ones finish, a zombie touched before its run ends never reaches the damage,
    	// reach-end and detach steps. Position and scale stay where the movement left them.
    	clearEntityModifiers();
    	// Stops the walk loop, which would otherwise overwrite the death frames set below.
    	stopAnimation();
		registerEntityModifier(fadeOut);					
		// Gore 0 shows one still frame and gore 1 steps through a sequence. Any other gore value
		// changes no frame and only fades.
		switch(UserData.getInstance().getGore())
		{
			case 0:
    			if(weapon == 1 || weapon == 2)
    			{
    				// Gore 0 with weapon 1 or 2 jumps straight to tile 10, which is also the
    				// fourth frame of the gore 1 sequence.
    				setCurrentTileIndex(10);
    			}
    			else if (weapon == 3 || weapon == 4)
    			{
    				// Tile 14 likewise sits inside the 13 to 20 sequence used with gore 1.
    				setCurrentTileIndex(14);
    			}
    			break;
			case 1:
    			if(weapon == 1 || weapon == 2)
    			{
    				// The first frame shows at once, then a new frame every 0.1 s: tile 7 at 0 s,
    				// tile 8 at 0.1 s and so on up to tile 12 at 0.5 s, long before the 2 s fade
    				// ends.
    				setCurrentTileIndex(7);
    				DelayModifier waitmodifier = new DelayModifier(0.1f){
    					@Override
    					protected void onModifierFinished(IEntity pItem)
    					{
    						super.onModifierFinished(pItem);
    						setCurrentTileIndex(8);
    						DelayModifier waitmodifier = new DelayModifier(0.1f){
    							@Override
    							protected void onModifierFinished(IEntity pItem)
    							{
    								super.onModifierFinished(pItem);
    								setCurrentTileIndex(9);
    								DelayModifier waitmodifier = new DelayModifier(0.1f){
    									@Override
    									protected void onModifierFinished(IEntity pItem)
    									{
    										super.onModifierFinished(pItem);
    										setCurrentTileIndex(10);
    										DelayModifier waitmodifier = new DelayModifier(0.1f){
    											@Override
    											protected void onModifierFinished(IEntity pItem)
    											{
    												super.onModifierFinished(pItem);
    												setCurrentTileIndex(11);
    												DelayModifier waitmodifier = new DelayModifier(0.1f){
    													@Override
    													protected void onModifierFinished(IEntity pItem)
    													{
    														super.onModifierFinished(pItem);
    														// Last frame. Nothing further is registered, so it
    														// holds for the rest of the fade.
    														setCurrentTileIndex(12);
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
    			else if (weapon == 3 || weapon == 4)
    			{
    				// Eight frames 0.1 s apart, so tile 20 appears at 0.7 s and stays for the rest
    				// of the fade.
    				setCurrentTileIndex(13);
    				DelayModifier waitmodifier = new DelayModifier(0.1f){
    					@Override
    					protected void onModifierFinished(IEntity pItem)
    					{
    						super.onModifierFinished(pItem);
    						setCurrentTileIndex(14);
    						DelayModifier waitmodifier = new DelayModifier(0.1f){
    							@Override
    							protected void onModifierFinished(IEntity pItem)
    							{
    								super.onModifierFinished(pItem);
    								setCurrentTileIndex(15);
    								DelayModifier waitmodifier = new DelayModifier(0.1f){
    									@Override
    									protected void onModifierFinished(IEntity pItem)
    									{
    										super.onModifierFinished(pItem);
    										setCurrentTileIndex(16);
    										DelayModifier waitmodifier = new DelayModifier(0.1f){
    											@Override
    											protected void onModifierFinished(IEntity pItem)
    											{
    												super.onModifierFinished(pItem);
    												setCurrentTileIndex(17);
    												DelayModifier waitmodifier = new DelayModifier(0.1f){
    													@Override
    													protected void onModifierFinished(IEntity pItem)
    													{
    														super.onModifierFinished(pItem);
    														setCurrentTileIndex(18);
    														DelayModifier waitmodifier = new DelayModifier(0.1f){
    															@Override
    															protected void onModifierFinished(IEntity pItem)
    															{
    																super.onModifierFinished(pItem);
    																setCurrentTileIndex(19);
    																DelayModifier waitmodifier = new DelayModifier(0.1f){
    																	@Override
    																	protected void onModifierFinished(IEntity pItem)
    																	{
    																		super.onModifierFinished(pItem);
    																		// Last frame of the longer sequence, with no further
    																		// step.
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
				break;
		}
	}

    /**
     * Hides the sprite and stops its updates, which freezes its registered modifiers and its
     * animation. It neither detaches the sprite nor changes health.
     */
    public void reachEnd()
    {
    	setVisible(false);
    	setIgnoreUpdate(true);
    }
    
    
    /**
     * Passes Stage1.setMyHealth a value that falls by 2 per player level: 14 at level 1, 12 at
     * level 2, down to 4 at level 6. Any other level gives 2. For example, level 3 gives 10.
     */
    private void doDamage1()
    {
    	// getPlayersLevel is read again in each test, so one call can look it up as many as six
    	// times.
    	if(UserData.getInstance().getPlayersLevel() == 1)
		{
    		Stage1.setMyHealth(14f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 2)
		{
    		Stage1.setMyHealth(12f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 3)
		{
    		Stage1.setMyHealth(10f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 4)
		{
    		Stage1.setMyHealth(8f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 5)
		{
    		Stage1.setMyHealth(6f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 6)
		{
    		Stage1.setMyHealth(4f);
		}
    	else
    	{
    		// Catch-all for every other level, including 7 and above, 0 and negative values.
    		Stage1.setMyHealth(2f);
    	}
    }
    
    /**
     * Same level-to-value table as doDamage1, applied to Stage2 and used when the current level is
     * 2.
     */
    private void doDamage2()
    {
    	if(UserData.getInstance().getPlayersLevel() == 1)
		{
    		Stage2.setMyHealth(14f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 2)
		{
    		Stage2.setMyHealth(12f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 3)
		{
    		Stage2.setMyHealth(10f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 4)
		{
    		Stage2.setMyHealth(8f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 5)
		{
    		Stage2.setMyHealth(6f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 6)
		{
    		Stage2.setMyHealth(4f);
		}
    	else
    	{
    		Stage2.setMyHealth(2f);
    	}
    }
    
    /**
     * Same table again, for Stage3 when the current level is 3.
     */
    private void doDamage3()
    {
    	if(UserData.getInstance().getPlayersLevel() == 1)
		{
    		Stage3.setMyHealth(14f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 2)
		{
    		Stage3.setMyHealth(12f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 3)
		{
    		Stage3.setMyHealth(10f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 4)
		{
    		Stage3.setMyHealth(8f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 5)
		{
    		Stage3.setMyHealth(6f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 6)
		{
    		Stage3.setMyHealth(4f);
		}
    	else
    	{
    		Stage3.setMyHealth(2f);
    	}
    }
    
    /**
     * Same table, for Stage4 when the current level is 4.
     */
    private void doDamage4()
    {
    	if(UserData.getInstance().getPlayersLevel() == 1)
		{
    		Stage4.setMyHealth(14f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 2)
		{
    		Stage4.setMyHealth(12f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 3)
		{
    		Stage4.setMyHealth(10f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 4)
		{
    		Stage4.setMyHealth(8f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 5)
		{
    		Stage4.setMyHealth(6f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 6)
		{
    		Stage4.setMyHealth(4f);
		}
    	else
    	{
    		Stage4.setMyHealth(2f);
    	}
    }
    
    /**
     * Same table, for Stage5 when the current level is 5. As in the others, level 6 gives 4 and
     * anything unmatched gives 2.
     */
    private void doDamage5()
    {
    	if(UserData.getInstance().getPlayersLevel() == 1)
		{
    		Stage5.setMyHealth(14f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 2)
		{
    		Stage5.setMyHealth(12f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 3)
		{
    		Stage5.setMyHealth(10f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 4)
		{
    		Stage5.setMyHealth(8f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 5)
		{
    		Stage5.setMyHealth(6f);
		}
    	else if(UserData.getInstance().getPlayersLevel() == 6)
		{
    		Stage5.setMyHealth(4f);
		}
    	else
    	{
    		Stage5.setMyHealth(2f);
    	}
    }
}
