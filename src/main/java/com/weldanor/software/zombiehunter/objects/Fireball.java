/*
 * Animated fireball sprite that, on a hit, uses UserData's current level to pick one of five
 * stages and passes a health value into that stage through its static setMyHealth before calling
 * the stage's setReachEnd. fireballHit is the entry point and hands off to one of five doDamage
 * methods. Those methods share the same two tables and differ only in which Stage class receives
 * the value. The value depends on the fireball type and the player's level. reachEnd is a separate
 * step that parks the sprite, and fireballHit itself never calls it.
 */
package com.weldanor.software.zombiehunter.objects;

import com.weldanor.software.zombiehunter.UserData;
import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fireball extends AnimatedSprite {

	int lastRand = 1;

	/**
	 * Starts a looping animation as soon as the sprite is built. The two 200 ms durations step
	 * through the first two tiles, so the texture region is expected to hold two tiles.
	 */
	public Fireball(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

			animate(new long[] { 200, 200 });
	}


	/**
	 * Parks the sprite instead of detaching it. It is hidden and excluded from updates, so its
	 * animation and modifiers stop advancing, and it is moved to (-200, -200) off the top-left.
	 */
	public void reachEnd(){

		this.setVisible(false);
		this.setIgnoreUpdate(true);
		this.setPosition(-200, -200);
	}

	/**
	 * The stage's health is set before setReachEnd, so the stage already holds the new value when
	 * it is told the fireball is done. Current levels other than 1 to 5 match no case and skip
	 * both calls. An unknown fireballType still reaches setReachEnd, because its doDamage method
	 * matches no case and returns.
	 */
	public void fireballHit(int fireballType){
		switch(UserData.getInstance().getCurrentLevel()){
		case 1:
			doDamage1(fireballType);
			Stage1.setReachEnd();
			break;

		case 2:
			doDamage2(fireballType);
			Stage2.setReachEnd();
			break;

		case 3:
			doDamage3(fireballType);
			Stage3.setReachEnd();
			break;
		case 4:
			doDamage4(fireballType);
			Stage4.setReachEnd();
			break;
		case 5:
			doDamage5(fireballType);
			Stage5.setReachEnd();
			break;
		}
		
	}

	/**
	 * Maps fireball type and player level to the value passed to Stage1.setMyHealth. For type 1
	 * the value is 18 - 2*level for levels 1 to 7, so level 3 gives 12. For type 2 it is 24 -
	 * 2*level for levels 1 to 10, so level 3 gives 18. Any other level, including 0 or a negative
	 * one, reaches the else branch and passes 2, the floor of both tables.
	 */
	private void doDamage1(int fireballType) {
		switch(fireballType){
		// The type 1 table stops at level 7, so level 8 and above already get the floor of 2.
		case 1:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage1.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage1.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage1.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage1.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage1.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage1.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage1.setMyHealth(4);
			}else {
				Stage1.setMyHealth(2);
			}
			break;
		// Type 2 is 6 higher than type 1 at every shared level, and its table runs to level 10
		// before reaching the floor.
		case 2:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage1.setMyHealth(22);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage1.setMyHealth(20);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage1.setMyHealth(18);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage1.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage1.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage1.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage1.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==8){
				Stage1.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==9){
				Stage1.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==10){
				Stage1.setMyHealth(4);
			}else{
				Stage1.setMyHealth(2);
			}
			break;
		}
	}
	
	/**
	 * Same two tables as doDamage1, sent to Stage2. A balance change to one table has to be
	 * repeated in all five methods to keep the stages alike.
	 */
	private void doDamage2(int fireballType) {
		switch(fireballType){
		case 1:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage2.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage2.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage2.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage2.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage2.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage2.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage2.setMyHealth(4);
			}else {
				Stage2.setMyHealth(2);
			}
			break;
		case 2:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage2.setMyHealth(22);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage2.setMyHealth(20);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage2.setMyHealth(18);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage2.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage2.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage2.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage2.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==8){
				Stage2.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==9){
				Stage2.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==10){
				Stage2.setMyHealth(4);
			}else{
				Stage2.setMyHealth(2);
			}
			break;
		}
	}
	
	/**
	 * Same tables again, aimed at Stage3. getPlayersLevel is read afresh at each comparison, so
	 * the level is assumed not to change during the call.
	 */
	private void doDamage3(int fireballType) {
		switch(fireballType){
		case 1:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage3.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage3.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage3.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage3.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage3.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage3.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage3.setMyHealth(4);
			}else {
				Stage3.setMyHealth(2);
			}
			break;
		case 2:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage3.setMyHealth(22);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage3.setMyHealth(20);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage3.setMyHealth(18);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage3.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage3.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage3.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage3.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==8){
				Stage3.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==9){
				Stage3.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==10){
				Stage3.setMyHealth(4);
			}else{
				Stage3.setMyHealth(2);
			}
			break;
		}
	}
	
	/**
	 * Same tables for Stage4. A fireballType other than 1 or 2 leaves Stage4's health untouched.
	 */
	private void doDamage4(int fireballType) {
		switch(fireballType){
		case 1:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage4.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage4.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage4.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage4.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage4.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage4.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage4.setMyHealth(4);
			}else {
				Stage4.setMyHealth(2);
			}
			break;
		case 2:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage4.setMyHealth(22);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage4.setMyHealth(20);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage4.setMyHealth(18);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage4.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage4.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage4.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage4.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==8){
				Stage4.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==9){
				Stage4.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==10){
				Stage4.setMyHealth(4);
			}else{
				Stage4.setMyHealth(2);
			}
			break;
		}
	}
	
	/**
	 * Same tables for Stage5, the highest current level that fireballHit dispatches.
	 */
	private void doDamage5(int fireballType) {
		switch(fireballType){
		case 1:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage5.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage5.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage5.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage5.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage5.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage5.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage5.setMyHealth(4);
			}else {
				Stage5.setMyHealth(2);
			}
			break;
		case 2:
			if(UserData.getInstance().getPlayersLevel()==1){
				Stage5.setMyHealth(22);
			}else if(UserData.getInstance().getPlayersLevel()==2){
				Stage5.setMyHealth(20);
			}else if(UserData.getInstance().getPlayersLevel()==3){
				Stage5.setMyHealth(18);
			}else if(UserData.getInstance().getPlayersLevel()==4){
				Stage5.setMyHealth(16);
			}else if(UserData.getInstance().getPlayersLevel()==5){
				Stage5.setMyHealth(14);
			}else if(UserData.getInstance().getPlayersLevel()==6){
				Stage5.setMyHealth(12);
			}else if(UserData.getInstance().getPlayersLevel()==7){
				Stage5.setMyHealth(10);
			}else if(UserData.getInstance().getPlayersLevel()==8){
				Stage5.setMyHealth(8);
			}else if(UserData.getInstance().getPlayersLevel()==9){
				Stage5.setMyHealth(6);
			}else if(UserData.getInstance().getPlayersLevel()==10){
				Stage5.setMyHealth(4);
			}else{
				Stage5.setMyHealth(2);
			}
			break;
		}
	}
	
}
