/*
 * Drives one enemy sprite along one of five fixed lanes, picked at random, using one of two
 * approach patterns, also picked at random. The constructor builds the whole approach up front as
 * nested modifier callbacks. Each leg grows and moves the sprite, and its finish callback pauses,
 * fires through the current stage's static health and shot-counter methods, then registers the
 * next leg. The last leg hits the player once more, sets the stage's reach-end state and detaches
 * the sprite. isTouched cancels whatever part of that chain is still pending and replaces it with
 * a fade and death frames chosen by the gore setting and the weapon.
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
 * Tiles 0 to 3 are the walk cycle. Tile 4 is the standing pose between shots, and tile 5 is shown
 * when the gun sound plays. Tiles 6 to 11 and 12 to 20 are the two death sequences, so the gore
 * path of isTouched needs a texture region of at least 21 tiles.
 */
public class Zombie3 extends AnimatedSprite {

	/**
	 * Seconds the death fade in isTouched takes to bring alpha from 1 to 0. This outlasts the
	 * longest gore run of 0.8 s, so every death frame is drawn while the sprite is still partly
	 * visible.
	 */
	private float fadeDuration = 2;
	int lastRand = 1;

	public Zombie3(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		// Walk cycle for the way in: the first four tiles at 200 ms each, started here so the
		// sprite animates from the moment it is created.
		animate(new long[]{200, 200,200,200}); 
		Random rand = new Random();

        // pick one of five lanes
		int xRand = rand.nextInt(5);
		
        // Lane values are 175 apart. For example, nextInt returning 3 gives startX 575. That value
        // is captured by every leg's MoveModifier below.
        int xPat[] = new int[]{50,225,400,575,750};

        float startX = xPat[xRand]; 
        
        //---getting random approach pattern
		Random patternRand = new Random();
		// nextInt(2) yields only 0 or 1, so one of the switch's two cases is always taken.
		int pattern  = patternRand.nextInt(2);
        
        switch (pattern) {

        case 0://walk, stop and shoot twice, then charge
        	// Leg one of pattern 0 changes scale from 0.2 to 2.0 over the same 4.5 s as the move,
        	// so both modifiers end together. Each later leg starts from the scale and coordinate
        	// the previous leg ended on: 2.0 then 5.0, and 260 then 140.
        	final ScaleModifier grow = new ScaleModifier(4.5f, 0.2f, 2.0f);
        	MoveModifier modifier = new MoveModifier(4.5f, startX, 360, startX, 260) { 
        		@Override protected void onModifierFinished(IEntity pItem) {
        			super.onModifierFinished(pItem);
        			// Freezing on tile 4 holds the pose during the stop. Walking resumes only
        			// after three 0.15 s delays, so each stop lasts 0.45 s in all.
        			stopAnimation();
        			setCurrentTileIndex(4);
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        			
        				// After the first 0.15 s delay, the firing tile, the gun sound and the hit
        				// all happen in this one callback.
        				setCurrentTileIndex(5);
        				ResourcesManager.getInstance().gun4.play();
        				//shoots the player
        			switch (UserData.getInstance().getCurrentLevel()) 
        			{
        			// The hit and the shot counter go to the stage class matching the current
        			// level. A level outside 1 to 5 matches no case, so the shot plays its sound
        			// but does no damage.
        			case 1: doDamage1(); Stage1.setMyShotCounter(); break;
        			case 2: doDamage2(); Stage2.setMyShotCounter(); break;
        			case 3: doDamage3(); Stage3.setMyShotCounter(); break;
        			case 4: doDamage4(); Stage4.setMyShotCounter(); break;
        			case 5: doDamage5(); Stage5.setMyShotCounter(); break;
        			}
        			
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        			
        				setCurrentTileIndex(4);
        			// The third delay ends the stop. Walking resumes, and the next grow and move
        			// pair is registered from inside this callback, which chains the legs one
        			// after another.
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        				// The walk cycle restarts at 150 ms for each of the first four frames,
        				// faster than the 200 ms used on the way in. The three trailing entries
        				// are zero.
        				animate(new long[]{150, 150,150,150, 0, 0, 0}); 
        	        final ScaleModifier grow = new ScaleModifier(5.0f, 2.0f, 5.0f);
        	        // Leg two of pattern 0 lasts 5 s. It starts at 260, where leg one ended, and
        	        // stops at 140 for the second shot.
        	        MoveModifier modifier = new MoveModifier(5.0f, startX, 260, startX, 140) { 
        	        	@Override protected void onModifierFinished(IEntity pItem) {
        	        		super.onModifierFinished(pItem);
        	        		stopAnimation();
        	        		setCurrentTileIndex(4);
        	        		// Same stop-and-shoot sequence as after leg one: tile 4, then after
        	        		// 0.15 s the firing tile, sound and hit, then two more 0.15 s delays
        	        		// before the charge.
        	        		DelayModifier waitmodifier = new DelayModifier(0.15f) {
        	        		@Override protected void onModifierFinished(IEntity pItem) {
        	        			super.onModifierFinished(pItem);
        	        		
        	        			setCurrentTileIndex(5);
        	        			ResourcesManager.getInstance().gun4.play();
        	        			//shoots the player
        	        		switch (UserData.getInstance().getCurrentLevel()) 
        	        		{
        	        		case 1: doDamage1(); Stage1.setMyShotCounter(); break;
        	        		case 2: doDamage2(); Stage2.setMyShotCounter(); break;
        	        		case 3: doDamage3(); Stage3.setMyShotCounter(); break;
        	        		case 4: doDamage4(); Stage4.setMyShotCounter(); break;
        	        		case 5: doDamage5(); Stage5.setMyShotCounter(); break;
        	        		}
        	        		
        	        		DelayModifier waitmodifier = new DelayModifier(0.15f) {
        	        		@Override protected void onModifierFinished(IEntity pItem) {
        	        			super.onModifierFinished(pItem);
        	        		
        	        			setCurrentTileIndex(4);
        	        		DelayModifier waitmodifier = new DelayModifier(0.15f) {
        	        		@Override protected void onModifierFinished(IEntity pItem) {
        	        			super.onModifierFinished(pItem);
        	        			animate(new long[]{150, 150,150,150, 0, 0, 0}); 
        	        	// Final charge of pattern 0 is a 1 s leg from 140 to 40 with scale going
        	        	// from 5 to 6. It covers its 100 units far faster than the 4.5 s and 5 s
        	        	// legs before it.
        	        	final ScaleModifier grow = new ScaleModifier(1.0f, 5.0f, 6.0f);
        	        	MoveModifier modifier = new MoveModifier(1.0f, startX, 140, startX, 40) { 
        	        		@Override protected void onModifierFinished(IEntity pItem) {
        	        			super.onModifierFinished(pItem);
        	        			
        	        			// On arrival the player is hit a third time in this pattern;
        	        			// setReachEnd is called but the shot counter is not set for
        	        			// this hit.
        	        			switch (UserData.getInstance().getCurrentLevel()) 
        	        			{
        	        			case 1: doDamage1(); Stage1.setReachEnd(); 
        	        			// The detach is queued on the stage engine's update thread, not
        	        			// run inside this modifier callback. That way the sprite leaves
        	        			// the scene between updates rather than during the pass that is
        	        			// updating it. For a level outside 1 to 5 none of these cases run,
        	        			// and the sprite stays attached where it stopped.
        	        			Stage1.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } }); 
        	        				break;
        	        			case 2: doDamage2(); Stage2.setReachEnd(); 
        	        			Stage2.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        				break;
        	        			case 3: doDamage3(); Stage3.setReachEnd(); 
        	        			Stage3.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        				break;
        	        			case 4: doDamage4(); Stage4.setReachEnd(); 
        	        			Stage4.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        				break;
        	        			case 5: doDamage5(); Stage5.setReachEnd(); 
        	        			Stage5.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        				break;
        	        			}

        	        		
        	        	}
                         
        	        };
        	        // Scale and move are registered together, so they run in parallel over the
        	        // same duration.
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
	            // Registering each delay inside the previous one's callback, rather than all at
	            // once, is what makes them run in sequence. Modifiers registered together would
	            // all count down at the same time.
	            registerEntityModifier(waitmodifier);
        		}
        	};
           // Starts pattern 0. Everything nested above runs only after these first two modifiers
           // finish.
           registerEntityModifier(grow);
           registerEntityModifier(modifier);
          
        	
            break;

        case 1://walk, stop and shoot once, then charge
        	// Pattern 1 walks longer before a single stop: 7 s from 360 to 200 while growing from
        	// 0.2 to 4.0. One shot follows, then a 3 s charge from 200 to 40 growing from 4.0 to
        	// 6.0. The player is hit twice in this pattern, against three times in pattern 0.
        	final ScaleModifier grow2 = new ScaleModifier(7.0f, 0.2f, 4.0f);
        	MoveModifier modifier2 = new MoveModifier(7.0f, startX, 360, startX, 200) { 
        		@Override protected void onModifierFinished(IEntity pItem) {
        			super.onModifierFinished(pItem);
        			stopAnimation();
        			setCurrentTileIndex(4);
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        			
        				setCurrentTileIndex(5);
        				ResourcesManager.getInstance().gun4.play();
        				//shoots the player
        			switch (UserData.getInstance().getCurrentLevel()) 
        			{
        			// As in pattern 0, the hit and the shot count go only to the stage for the
        			// current level.
        			case 1: doDamage1(); Stage1.setMyShotCounter(); break;
        			case 2: doDamage2(); Stage2.setMyShotCounter(); break;
        			case 3: doDamage3(); Stage3.setMyShotCounter(); break;
        			case 4: doDamage4(); Stage4.setMyShotCounter(); break;
        			case 5: doDamage5(); Stage5.setMyShotCounter(); break;
        			}
        			
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        			
        				setCurrentTileIndex(4);
        				
        			DelayModifier waitmodifier = new DelayModifier(0.15f) {
        			@Override protected void onModifierFinished(IEntity pItem) {
        				super.onModifierFinished(pItem);
        				// Same faster walk cycle as pattern 0, resumed once the single stop is
        				// over.
        				animate(new long[]{150, 150,150,150, 0, 0, 0}); 
        	        final ScaleModifier grow = new ScaleModifier(3.0f, 4.0f, 6.0f);
        	        // The charge starts at 200, where the first leg ended, so there is no jump
        	        // between legs.
        	        MoveModifier modifier = new MoveModifier(3.0f, startX, 200, startX, 40) { 
        	        	@Override protected void onModifierFinished(IEntity pItem) {
        	        		super.onModifierFinished(pItem);
        	        		
        	        		switch (UserData.getInstance().getCurrentLevel()) 
        	        		{
        	        		// This arrival hit sets the reach-end flag but does not touch the shot
        	        		// counter, unlike the shot above. The sprite is then queued for
        	        		// detaching.
        	        		case 1: doDamage1(); Stage1.setReachEnd(); 
        	        		Stage1.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } }); 
        	        			break;
        	        		case 2: doDamage2(); Stage2.setReachEnd(); 
        	        		Stage2.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        			break;
        	        		case 3: doDamage3(); Stage3.setReachEnd(); 
        	        		Stage3.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        			break;
        	        		case 4: doDamage4(); Stage4.setReachEnd(); 
        	        		Stage4.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
        	        			break;
        	        		case 5: doDamage5(); Stage5.setReachEnd(); 
        	        		Stage5.engine.runOnUpdateThread(new Runnable() { @Override public void run() { detachSelf(); } });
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
           // Starts pattern 1. Until these two finish, only the constructor's walk animation and
           // this pair run.
           registerEntityModifier(grow2);
           registerEntityModifier(modifier2);
        	
            break;

        }
		
	}

	
	/**
	 * Kills the zombie: the fade starts, and frames are chosen by the gore setting and by
	 * the weapon. Weapons 1 or 2 use frames 6 onward and 3 or 4 use frames 12 onward. Any other
	 * weapon only fades. The sprite stays attached; only its alpha reaches 0.
	 */
	public void isTouched(int weapon)
	{
		// The fade is created before the clear but registered after it. clearEntityModifiers
		// removes every modifier on this sprite, including any pending approach leg or delay, so
		// no later shot, hit or reach-end can fire once the zombie is touched. Registering the
		// fade first would get it removed as well.
		AlphaModifier fadeOut = new AlphaModifier(fadeDuration, 1, 0);
		clearEntityModifiers();
		// Stops the walk cycle so the tile indexes set below stay put instead of being overwritten
		// by the animation.
		stopAnimation();
		registerEntityModifier(fadeOut);
		
		// A gore value other than 0 or 1 sets no tile, so the sprite fades on whatever frame it
		// was showing.
		switch (UserData.getInstance().getGore()) 
		{
		case 0: //gore off
			 if (weapon == 1 || weapon == 2)
			    { setCurrentTileIndex(6); }
		        else if (weapon == 3 || weapon == 4)
		        { setCurrentTileIndex(12); }
			break;
		case 1: //gore on

			 // With gore on, weapons 1 and 2 step through tiles 6 to 11, one tile every 0.1 s,
			 // reaching tile 11 after 0.5 s. Each delay is registered from the previous one's
			 // callback, so they run in order.
			 if (weapon == 1 || weapon == 2)
			    { 
		      setCurrentTileIndex(6); 
		       
		      DelayModifier waitmodifier = new DelayModifier(0.1f) {
		      @Override protected void onModifierFinished(IEntity pItem) {
		         super.onModifierFinished(pItem);
		      
		         setCurrentTileIndex(7);
		         DelayModifier waitmodifier = new DelayModifier(0.1f) {
		         @Override protected void onModifierFinished(IEntity pItem) {
		            super.onModifierFinished(pItem);
		      
		            setCurrentTileIndex(8);
		            DelayModifier waitmodifier = new DelayModifier(0.1f) {
		            @Override protected void onModifierFinished(IEntity pItem) {
		               super.onModifierFinished(pItem);
		      
		               setCurrentTileIndex(9);
		               DelayModifier waitmodifier = new DelayModifier(0.1f) {
		               @Override protected void onModifierFinished(IEntity pItem) {
		                  super.onModifierFinished(pItem);
		      
		                  setCurrentTileIndex(10);
		                  DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                  @Override protected void onModifierFinished(IEntity pItem) {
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
		      
			     }
		        else if (weapon == 3 || weapon == 4)
		        { setCurrentTileIndex(12); 
		        
		        // Weapons 3 and 4 run the longer sequence, tiles 12 to 20 at 0.1 s steps. It
		        // reaches tile 20 after 0.8 s, still inside the 2 s fade.
		        DelayModifier waitmodifier = new DelayModifier(0.1f) {
		        @Override protected void onModifierFinished(IEntity pItem) {
		           super.onModifierFinished(pItem);
		      
		           setCurrentTileIndex(13);
		           DelayModifier waitmodifier = new DelayModifier(0.1f) {
		           @Override protected void onModifierFinished(IEntity pItem) {
		              super.onModifierFinished(pItem);
		      
		              setCurrentTileIndex(14);
		              DelayModifier waitmodifier = new DelayModifier(0.1f) {
		              @Override protected void onModifierFinished(IEntity pItem) {
		                 super.onModifierFinished(pItem);
		      
		                 setCurrentTileIndex(15);
		                 DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                 @Override protected void onModifierFinished(IEntity pItem) {
		                    super.onModifierFinished(pItem);
		      
		                    setCurrentTileIndex(16);
		                    DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                    @Override protected void onModifierFinished(IEntity pItem) {
		                       super.onModifierFinished(pItem);
		      
		                       setCurrentTileIndex(17);
		                       DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                       @Override protected void onModifierFinished(IEntity pItem) {
		                          super.onModifierFinished(pItem);
		      
		                          setCurrentTileIndex(18);
		                          DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                          @Override protected void onModifierFinished(IEntity pItem) {
		                             super.onModifierFinished(pItem);
		      
		                             setCurrentTileIndex(19);
		                             DelayModifier waitmodifier = new DelayModifier(0.1f) {
		                             @Override protected void onModifierFinished(IEntity pItem) {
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
	 * Hides the sprite and makes it ignore updates, which in AndEngine also keeps its modifiers
	 * and animation from advancing. The sprite stays attached to its parent.
	 */
	public void reachEnd()
	{
		setVisible(false);
		setIgnoreUpdate(true);
	}

	//hits the player, strength depends on the player's level
	private void doDamage1() {
    	// Passes a value to Stage1.setMyHealth chosen by player level: 14 at level 1, two less per
    	// level down to 4 at level 6. Any other level, including 0, negatives or anything above 6,
    	// passes 2. The level is read again for each comparison.
    	if (UserData.getInstance().getPlayersLevel() == 1) { Stage1.setMyHealth(14); } 
    	else if (UserData.getInstance().getPlayersLevel() == 2) { Stage1.setMyHealth(12); }
    	else if (UserData.getInstance().getPlayersLevel() == 3) { Stage1.setMyHealth(10); }
    	else if (UserData.getInstance().getPlayersLevel() == 4) { Stage1.setMyHealth(8); }
    	else if (UserData.getInstance().getPlayersLevel() == 5) { Stage1.setMyHealth(6); }
    	else if (UserData.getInstance().getPlayersLevel() == 6) { Stage1.setMyHealth(4); }
    	else Stage1.setMyHealth(2);
		}

    //hits the player, strength depends on the player's level
	private void doDamage2() {
    	// Same level table as doDamage1, sent to Stage2. For example, player level 4 passes 8.
    	if (UserData.getInstance().getPlayersLevel() == 1) { Stage2.setMyHealth(14); } 
    	else if (UserData.getInstance().getPlayersLevel() == 2) { Stage2.setMyHealth(12); }
    	else if (UserData.getInstance().getPlayersLevel() == 3) { Stage2.setMyHealth(10); }
    	else if (UserData.getInstance().getPlayersLevel() == 4) { Stage2.setMyHealth(8); }
    	else if (UserData.getInstance().getPlayersLevel() == 5) { Stage2.setMyHealth(6); }
    	else if (UserData.getInstance().getPlayersLevel() == 6) { Stage2.setMyHealth(4); }
    	else Stage2.setMyHealth(2);
		}

    //hits the player, strength depends on the player's level
	private void doDamage3() {
    	// Same level table as doDamage1, sent to Stage3. For example, player level 7 falls through
    	// to 2.
    	if (UserData.getInstance().getPlayersLevel() == 1) { Stage3.setMyHealth(14); } 
    	else if (UserData.getInstance().getPlayersLevel() == 2) { Stage3.setMyHealth(12); }
    	else if (UserData.getInstance().getPlayersLevel() == 3) { Stage3.setMyHealth(10); }
    	else if (UserData.getInstance().getPlayersLevel() == 4) { Stage3.setMyHealth(8); }
    	else if (UserData.getInstance().getPlayersLevel() == 5) { Stage3.setMyHealth(6); }
    	else if (UserData.getInstance().getPlayersLevel() == 6) { Stage3.setMyHealth(4); }
    	else Stage3.setMyHealth(2);
		}

    //hits the player, strength depends on the player's level
	private void doDamage4() {
    	// Same level table as doDamage1, sent to Stage4.
    	if (UserData.getInstance().getPlayersLevel() == 1) { Stage4.setMyHealth(14); } 
    	else if (UserData.getInstance().getPlayersLevel() == 2) { Stage4.setMyHealth(12); }
    	else if (UserData.getInstance().getPlayersLevel() == 3) { Stage4.setMyHealth(10); }
    	else if (UserData.getInstance().getPlayersLevel() == 4) { Stage4.setMyHealth(8); }
    	else if (UserData.getInstance().getPlayersLevel() == 5) { Stage4.setMyHealth(6); }
    	else if (UserData.getInstance().getPlayersLevel() == 6) { Stage4.setMyHealth(4); }
    	else Stage4.setMyHealth(2);
		}
	
    //hits the player, strength depends on the player's level
	private void doDamage5() {
    	// Same level table as doDamage1, sent to Stage5.
    	if (UserData.getInstance().getPlayersLevel() == 1) { Stage5.setMyHealth(14); } 
    	else if (UserData.getInstance().getPlayersLevel() == 2) { Stage5.setMyHealth(12); }
    	else if (UserData.getInstance().getPlayersLevel() == 3) { Stage5.setMyHealth(10); }
    	else if (UserData.getInstance().getPlayersLevel() == 4) { Stage5.setMyHealth(8); }
    	else if (UserData.getInstance().getPlayersLevel() == 5) { Stage5.setMyHealth(6); }
    	else if (UserData.getInstance().getPlayersLevel() == 6) { Stage5.setMyHealth(4); }
    	else Stage5.setMyHealth(2);
		}

}
