/*
 * Drives one enemy sprite that spawns in a random lane, approaches, lunges, damages the player,
 * backs off and then repeats the lunge for as long as it lives. Motion is a chain of AndEngine
 * entity modifiers: each step's onModifierFinished callback registers the next step, and the last
 * step calls doThis, which builds the same cycle again. The lane x is kept in position so doThis
 * can reach it after the constructor returns. The chain ends only when isTouched calls
 * clearEntityModifiers, or is paused when reachEnd makes the engine skip this entity's updates.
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

public class Zombie8 extends AnimatedSprite {
	
	/**
	 * Seconds for the alpha fade from 1 to 0 that isTouched starts; it is also the time the gore-1
	 * tile sequence has to play before the sprite is fully transparent.
	 */
	private float fadeOutDuration = 1.5f;
	
	int lastRand = 1;
	int whileLoopInt;
	
	/**
	 * Lane x copied from startX; doThis runs from modifier callbacks after the constructor's
	 * locals are out of scope, so it reads the lane from here.
	 */
	float position;


	//---------------------------------------------
	// CLASS CONSTRUCTOR
	//---------------------------------------------
		
	public Zombie8(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Loops tiles 0 and 1 at 200 ms each while the sprite first approaches.
		this.animate(new long[] { 200, 200 });
		final Random rand = new Random();
		
		whileLoopInt = 0;
		
		// nextInt(5) yields 0 to 4, one index into the five lane positions below.
		int laneIndex = rand.nextInt(5);
	
		// Lanes are 175 apart, from x 50 to x 750; for example, laneIndex 3 puts the sprite at x
		// 575 for its whole life, since every move keeps x fixed.
		float[] possPositions = new float[5];
		possPositions[0] = 50f;
		possPositions[1] = 225f;
		possPositions[2] = 400f;
		possPositions[3] = 575f;
		possPositions[4] = 750f;


		float startX = possPositions[laneIndex];
		
		ScaleModifier grow;
		MoveModifier modifier;
		
		Random randSpawn = new Random();
		// nextInt(2) yields 0 or 1; both cases build the same chain, so an edit to one has to be
		// made in the other to keep spawns alike.
		int switchInt = randSpawn.nextInt(2);

		position = startX;

		switch (switchInt) {
		case 0:
			
			// Scale and move both last 4 s and run side by side, so the sprite reaches full
			// approach size (0.2 to 2) just as it arrives at y 280.
			grow = new ScaleModifier(4f, 0.2f, 2f);
			
			// The arguments are duration, fromX, fromY, toX, toY: x stays on the lane while y goes
			// from 360 to 280; its finish callback starts the lunge.
			modifier = new MoveModifier(4f, startX, 360f, startX, 280f) {
				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					stopAnimation();
					// the first two frames get no display time
					animate(new long[] { 0, 0, 200, 200, 200, 200 });
					// The attack sound plays at the start of the lunge, 4 s after spawn.
					ResourcesManager.getInstance().soulattack.play();
					ScaleModifier grow = new ScaleModifier(0.7f, 1f, 6f);
					// The lunge takes 0.7 s from y 280 to y 140 while scale grows from 1 to 6; the
					// damage is applied when it finishes.
					MoveModifier modifier = new MoveModifier(0.7f, startX, 280f, startX, 140f) {

						@Override
						protected void onModifierFinished(final IEntity pItem) {
							super.onModifierFinished(pItem);
							stopAnimation();
							// Damage goes to the stage class that matches the current level; any
							// level outside 1 to 5 matches no case, so no health or counter call
							// is made, but the cycle still goes on.
							switch (UserData.getInstance().getCurrentLevel()) {
							
							case 1:
								Stage1.setMyHealth(20);
								Stage1.setLostSoulCounter();
								break;
							case 2:
								Stage2.setMyHealth(20);
								Stage2.setLostSoulCounter();
								break;
							case 3:
								Stage3.setMyHealth(20);
								Stage3.setLostSoulCounter();
								break;
							case 4:
								Stage4.setMyHealth(20);
								Stage4.setLostSoulCounter();
								break;
							case 5:
								Stage5.setMyHealth(20);
								Stage5.setLostSoulCounter();
								break;
							}
							
							// Pauses 0.5 s at the lunge end before the retreat starts; the sprite
							// keeps the frame it stopped on, since the animation was stopped
							// above.
							DelayModifier waitmodifier = new DelayModifier(0.5f) {
								@Override
								protected void onModifierFinished(final IEntity pItem) {
									super.onModifierFinished(pItem);
									animate(new long[] { 200, 200 });
									
									// Retreat shrinks from 6 to 3 over 3 s, so doThis can start
									// its lunge at scale 3 with no jump.
									ScaleModifier grow2 = new ScaleModifier(3f, 6f, 3f);
									
									// Moves back from y 140 to the start height 360; when it
									// finishes, doThis starts the repeating cycle. The first hit
									// comes 4.7 s after spawn, and each later one 4.2 s after the
									// one before (0.5 pause, 3 retreat, 0.7 lunge).
									MoveModifier modifier2 = new MoveModifier(3f, startX, 140f, startX, 360f) {

										@Override
										protected void onModifierFinished(
												final IEntity pItem) {
											super.onModifierFinished(pItem);
											doThis();
										}
										
									};
									registerEntityModifier(grow2);
									registerEntityModifier(modifier2);
								}
							};
							registerEntityModifier(waitmodifier);
							
						}

					};
					registerEntityModifier(grow);
					registerEntityModifier(modifier);
				}
			};
			registerEntityModifier(grow);
			registerEntityModifier(modifier);

			break;
			
		case 1:

			// Same values and callbacks as case 0, step for step.
			grow = new ScaleModifier(4f, 0.2f, 2f);
	
			modifier = new MoveModifier(4f, startX, 360f, startX, 280f) {
				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					stopAnimation();
					// the first two frames get no display time
					animate(new long[] { 0, 0, 200, 200, 200, 200 });
					ResourcesManager.getInstance().soulattack.play();
					ScaleModifier grow = new ScaleModifier(0.7f, 1f, 6f);
					MoveModifier modifier = new MoveModifier(0.7f, startX, 280f, startX, 140f) {

						@Override
						protected void onModifierFinished(final IEntity pItem) {
							super.onModifierFinished(pItem);
							stopAnimation();
							// Same level dispatch as case 0: levels 1 to 5 each reach their own
							// stage class, and any other value applies nothing.
							switch (UserData.getInstance().getCurrentLevel()) {
							
							case 1:
								Stage1.setMyHealth(20);
								Stage1.setLostSoulCounter();
								break;
							case 2:
								Stage2.setMyHealth(20);
								Stage2.setLostSoulCounter();
								break;
							case 3:
								Stage3.setMyHealth(20);
								Stage3.setLostSoulCounter();
								break;
							case 4:
								Stage4.setMyHealth(20);
								Stage4.setLostSoulCounter();
								break;
							case 5:
								Stage5.setMyHealth(20);
								Stage5.setLostSoulCounter();
								break;
							}
							
							// Same 0.5 s pause, then a 3 s retreat from y 140 to 360 that calls
							// doThis.
							DelayModifier waitmodifier = new DelayModifier(0.5f) {
								@Override
								protected void onModifierFinished(final IEntity pItem) {
									super.onModifierFinished(pItem);
									animate(new long[] { 200, 200 });
									
									ScaleModifier grow2 = new ScaleModifier(3f, 6f, 3f);
									
									MoveModifier modifier2 = new MoveModifier(3f, startX, 140f, startX, 360f) {

										@Override
										protected void onModifierFinished(
												final IEntity pItem) {
											super.onModifierFinished(pItem);
											doThis();
										}
										
									};
									registerEntityModifier(grow2);
									registerEntityModifier(modifier2);
								}
							};
							registerEntityModifier(waitmodifier);
							
						}

					};
					registerEntityModifier(grow);
					registerEntityModifier(modifier);
				}
			};
			registerEntityModifier(grow);
			registerEntityModifier(modifier);

			break;

		}
		
	}
	
	// Repeats the attack: swoop in, hurt the player, back off, then start again
	private void doThis() {
		// The walk animation from the retreat is still running; it is stopped before the attack
		// frames start.
		stopAnimation();
		ScaleModifier grow;
		MoveModifier modifier;
		// the first two frames get no display time
		animate(new long[] { 0, 0, 200, 200, 200, 200 });
		ResourcesManager.getInstance().soulattack.play();
		// Starts at scale 3, where the retreat ended, and grows to 6 over the 0.7 s lunge.
		grow = new ScaleModifier(0.7f, 3f, 6f);
		// Uses the position field, since startX belonged to the constructor; the lunge runs from y
		// 360 straight to y 140 because the sprite is already back at the start height.
		modifier = new MoveModifier(0.7f, position, 360f, position, 140f) {

			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				stopAnimation();
				// Same per-level dispatch as in the constructor: levels 1 to 5 each reach their
				// own stage class, and other levels apply nothing.
				switch (UserData.getInstance().getCurrentLevel()) {
				
				case 1:
					Stage1.setMyHealth(20);
					Stage1.setLostSoulCounter();
					break;
				case 2:
					Stage2.setMyHealth(20);
					Stage2.setLostSoulCounter();
					break;
				case 3:
					Stage3.setMyHealth(20);
					Stage3.setLostSoulCounter();
					break;
				case 4:
					Stage4.setMyHealth(20);
					Stage4.setLostSoulCounter();
					break;
				case 5:
					Stage5.setMyHealth(20);
					Stage5.setLostSoulCounter();
					break;
				}
				DelayModifier waitmodifier = new DelayModifier(0.5f) {
					@Override
					protected void onModifierFinished(final IEntity pItem) {
						super.onModifierFinished(pItem);
						animate(new long[] { 200, 200 });
						
						ScaleModifier grow2 = new ScaleModifier(3f, 6f, 3f);
						
						// The retreat ends where the next lunge begins, so the cycle closes on
						// itself.
						MoveModifier modifier2 = new MoveModifier(3f, position, 140f, position, 360f) {

							@Override
							protected void onModifierFinished(
									final IEntity pItem) {
								super.onModifierFinished(pItem);
								// Each call comes from a later modifier callback, not from inside
								// doThis itself, so the call stack does not grow as the cycle
								// repeats.
								doThis();
							}
							
						};
						registerEntityModifier(grow2);
						registerEntityModifier(modifier2);
					}
				};
				registerEntityModifier(waitmodifier);
				
				
			}

		};
		registerEntityModifier(grow);
		registerEntityModifier(modifier);
	}
		
//---------------------------------------------
// isTouched
//---------------------------------------------

public void isTouched(int weapon) {
	
	// Built first but registered only after the clear below; clearEntityModifiers would drop it if
	// it were registered before.
	AlphaModifier fadeOut = new AlphaModifier(fadeOutDuration,1,0);       	  
	// Removes the whole attack chain, including any pending lunge, pause or retreat, so the
	// repeating cycle and its damage stop here.
	this.clearEntityModifiers();                                               
	this.stopAnimation();
	
	this.registerEntityModifier(fadeOut);
	
	// Gore 0 shows a single frame: tile 6 for weapon 1 or 2, tile 7 for 3 or 4. Any other
	// weapon or gore value leaves the frame as it is and only fades.
	switch (UserData.getInstance().getGore()) {
	
	case 0:
		
		switch (weapon) {
		
		case 1:
		case 2:
			setCurrentTileIndex(6);
			break;
		
		case 3:
		case 4:
			setCurrentTileIndex(7);
			break;
		}
		
		break;
		
	case 1:
		
		switch (weapon) {
		
		case 1:
		case 2:
			
			// Gore 1 shows tiles 6 to 10 one after another at 0.1 s steps: tile 10 appears 0.4 s
			// after the touch, well before the 1.5 s fade ends.
			setCurrentTileIndex(6);
		
			// Each delay registers the next one from its own finish callback. They are registered
			// after the clear above, so they survive it and run alongside the fade.
			DelayModifier waitmodifier = new DelayModifier(0.1f) {
				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					
					setCurrentTileIndex(7);
					DelayModifier waitmodifier = new DelayModifier(0.1f) {
						@Override
						protected void onModifierFinished(final IEntity pItem) {
							super.onModifierFinished(pItem);
							
							setCurrentTileIndex(8);
							DelayModifier waitmodifier = new DelayModifier(0.1f) {
								@Override
								protected void onModifierFinished(final IEntity pItem) {
									super.onModifierFinished(pItem);
									
									setCurrentTileIndex(9);
									DelayModifier waitmodifier = new DelayModifier(0.1f) {
										@Override
										protected void onModifierFinished(final IEntity pItem) {
											super.onModifierFinished(pItem);
											
											setCurrentTileIndex(10);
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
			
			break;
		
		case 3:
		case 4:
			// Shows tile 6 at once; the chained delays below then step through tiles 7 to 10.
			setCurrentTileIndex(6);
			
			// Same tile sequence as weapon 1–2. A separate name is needed because waitmodifier
			// is already declared in this switch's scope.
			DelayModifier waitmodifier2 = new DelayModifier(0.1f) {
				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					
					setCurrentTileIndex(7);
					DelayModifier waitmodifier = new DelayModifier(0.1f) {
						@Override
						protected void onModifierFinished(final IEntity pItem) {
							super.onModifierFinished(pItem);
							
							setCurrentTileIndex(8);
							DelayModifier waitmodifier = new DelayModifier(0.1f) {
								@Override
								protected void onModifierFinished(final IEntity pItem) {
									super.onModifierFinished(pItem);
									
									setCurrentTileIndex(9);
									DelayModifier waitmodifier = new DelayModifier(0.1f) {
										@Override
										protected void onModifierFinished(final IEntity pItem) {
											super.onModifierFinished(pItem);
											
											setCurrentTileIndex(10);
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
			registerEntityModifier(waitmodifier2);
			break;
		}
		
		break;
		
	}
}

//---------------------------------------------
// reachEnd()
//---------------------------------------------

public void reachEnd() {
	// Hiding alone would leave the modifiers running; ignoring updates also stops the engine from
	// advancing this entity's modifiers and animation.
	this.setVisible(false);
    this.setIgnoreUpdate(true);
}

/**
 * Maps the player level to the value passed to Stage1.setMyHealth: levels 1 to 11 give 26 minus
 * twice the level (level 1 gives 24, level 7 gives 12), and any other level, zero and negative
 * included, falls to 2. Each branch reads the level again from UserData.
 */
private void doDamage1(){
	if (UserData.getInstance().getPlayersLevel() == 1){
		 Stage1.setMyHealth(24);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 2){
			 Stage1.setMyHealth(22);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 3){
			 Stage1.setMyHealth(20);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 4){
			 Stage1.setMyHealth(18);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 5){
			 Stage1.setMyHealth(16);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 6){
			 Stage1.setMyHealth(14);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 7){
			 Stage1.setMyHealth(12);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 8){
			 Stage1.setMyHealth(10);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 9){
			 Stage1.setMyHealth(8);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 10){
			 Stage1.setMyHealth(6);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 11){
			 Stage1.setMyHealth(4);
			 	 }
			 else {
			 Stage1.setMyHealth(2);
			 }
}

/**
 * Same level-to-value table as doDamage1 (24 down to 4 in steps of 2, else 2), passed to Stage2.
 */
private void doDamage2(){
	if (UserData.getInstance().getPlayersLevel() == 1){
		 Stage2.setMyHealth(24);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 2){
			 Stage2.setMyHealth(22);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 3){
			 Stage2.setMyHealth(20);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 4){
			 Stage2.setMyHealth(18);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 5){
			 Stage2.setMyHealth(16);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 6){
			 Stage2.setMyHealth(14);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 7){
			 Stage2.setMyHealth(12);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 8){
			 Stage2.setMyHealth(10);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 9){
			 Stage2.setMyHealth(8);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 10){
			 Stage2.setMyHealth(6);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 11){
			 Stage2.setMyHealth(4);
			 	 }
			 else {
			 Stage2.setMyHealth(2);
			 }
}

/**
 * Same table as doDamage1, passed to Stage3.setMyHealth; for example, level 11 gives 4 and level
 * 12 gives 2.
 */
private void doDamage3(){
	if (UserData.getInstance().getPlayersLevel() == 1){
		 Stage3.setMyHealth(24);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 2){
			 Stage3.setMyHealth(22);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 3){
			 Stage3.setMyHealth(20);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 4){
			 Stage3.setMyHealth(18);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 5){
			 Stage3.setMyHealth(16);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 6){
			 Stage3.setMyHealth(14);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 7){
			 Stage3.setMyHealth(12);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 8){
			 Stage3.setMyHealth(10);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 9){
			 Stage3.setMyHealth(8);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 10){
			 Stage3.setMyHealth(6);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 11){
			 Stage3.setMyHealth(4);
			 	 }
			 else {
			 Stage3.setMyHealth(2);
			 }
}

/**
 * Same table as doDamage1, passed to Stage4.setMyHealth.
 */
private void doDamage4(){
	if (UserData.getInstance().getPlayersLevel() == 1){
		 Stage4.setMyHealth(24);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 2){
			 Stage4.setMyHealth(22);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 3){
			 Stage4.setMyHealth(20);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 4){
			 Stage4.setMyHealth(18);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 5){
			 Stage4.setMyHealth(16);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 6){
			 Stage4.setMyHealth(14);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 7){
			 Stage4.setMyHealth(12);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 8){
			 Stage4.setMyHealth(10);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 9){
			 Stage4.setMyHealth(8);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 10){
			 Stage4.setMyHealth(6);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 11){
			 Stage4.setMyHealth(4);
			 	 }
			 else {
			 Stage4.setMyHealth(2);
			 }
}

/**
 * Same table as doDamage1, passed to Stage5.setMyHealth.
 */
private void doDamage5(){
	if (UserData.getInstance().getPlayersLevel() == 1){
		 Stage5.setMyHealth(24);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 2){
			 Stage5.setMyHealth(22);			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 3){
			 Stage5.setMyHealth(20);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 4){
			 Stage5.setMyHealth(18);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 5){
			 Stage5.setMyHealth(16);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 6){
			 Stage5.setMyHealth(14);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 7){
			 Stage5.setMyHealth(12);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 8){
			 Stage5.setMyHealth(10);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 9){
			 Stage5.setMyHealth(8);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 10){
			 Stage5.setMyHealth(6);
			 	 }
			 else if (UserData.getInstance().getPlayersLevel() == 11){
			 Stage5.setMyHealth(4);
			 	 }
			 else {
			 Stage5.setMyHealth(2);
			 }
}

}
