/*
 * Runs one timed stage of a shooter on an AndEngine scene: an on-screen stick moves a crosshair, a
 * fire button shoots, and zombies spawned on random timers die once the bullet power they absorb
 * reaches their strength. Bullet power depends on the weapon and the player level, and kill XP
 * fills a bar that levels the player up. State is shared through instance fields (ammo, xp, the
 * current weapon, the shot-window flags) and through public static fields that a hidden sprite
 * polls every frame to show damage overlays and launch fireballs. createScene builds the layers,
 * HUD and stick. A countdown thread then starts the spawners and a 120-second timer. Time running
 * out opens the level-complete menu and health reaching zero opens game over, and every menu exit
 * goes through SceneManager after saving XP.
 */
package com.weldanor.software.zombiehunter.episode01;

import android.content.Context;
import android.os.Vibrator;

import com.weldanor.software.zombiehunter.BaseScene;
import com.weldanor.software.zombiehunter.UserData;
import com.weldanor.software.zombiehunter.managers.SceneManager;
import com.weldanor.software.zombiehunter.objects.Face;
import com.weldanor.software.zombiehunter.objects.Fail;
import com.weldanor.software.zombiehunter.objects.Fail2;
import com.weldanor.software.zombiehunter.objects.FailCoin;
import com.weldanor.software.zombiehunter.objects.FailHeal;
import com.weldanor.software.zombiehunter.objects.FailLeach;
import com.weldanor.software.zombiehunter.objects.FailLevelUp;
import com.weldanor.software.zombiehunter.objects.Fireball;
import com.weldanor.software.zombiehunter.objects.HitBlood;
import com.weldanor.software.zombiehunter.objects.HitBloodRifle;
import com.weldanor.software.zombiehunter.objects.HitBloodShotgun;
import com.weldanor.software.zombiehunter.objects.Zombie1;
import com.weldanor.software.zombiehunter.objects.Zombie2;
import com.weldanor.software.zombiehunter.objects.Zombie3;
import com.weldanor.software.zombiehunter.objects.Zombie4;
import com.weldanor.software.zombiehunter.objects.Zombie5;
import com.weldanor.software.zombiehunter.objects.Zombie6;
import com.weldanor.software.zombiehunter.objects.Zombie7;
import com.weldanor.software.zombiehunter.objects.Zombie8;
import com.weldanor.software.zombiehunter.objects.ZombieBat;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Receives clicks from the pause, game-over and level-complete menus built below; each
 * SpriteMenuItem carries an ID (1 continue, 2 menu, 3 reload, 4 next) that onMenuItemClicked
 * switches on. Update handlers, touch callbacks and plain Java threads all read and write the
 * fields of this class.
 */
public class Stage4 extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Installed as the scene's child scene; opening any menu with setChildScene replaces it, which
	 * is why the continue action installs it again.
	 */
	private AnalogOnScreenControl mController;

	/**
	 * cross is moved by the stick and carries crossdot as a child, and crossdot is what every
	 * zombie tests for collision, so the hit point is the crosshair centre rather than the whole
	 * crosshair sprite. getready, one, two, three and start are the intro images.
	 */
	private Sprite pause, schaduw, cross, crossdot, shoot, wallpaper, layer, border,
			bag, safe, getready, one, two, three, start;

	/**
	 * These labels are created anew by startTimer and by the menu builders each time those run, so
	 * each field points at the latest instance.
	 */
	private Text greatjob, leveltext, timeleft, counter, youhavelost, gamepaused,
			collectreward;
	
	/**
	 * Kept invisible; its update rewrites a readout of xp, bullet power and the first two zombie
	 * strengths every frame.
	 */
	private Text xptext2;
	
	/**
	 * Most recent fireball of each kind; shootFireball overwrites them on every launch.
	 */
	private Fireball mFireball, mFireball2;

	private HUD gameHUD;

	/**
	 * Static, so it is shared by every instance of this scene and is not reset when a new one is
	 * built; menu actions, the back key and level-up set it to 100 before moving on. healthbar
	 * draws health × 2 pixels, so 100 fills the 200-pixel frame.
	 */
	public static float health = 100f;

	public static float getMyHealth() {
		return health;
	}

	/**
	 * Subtracts its argument, so positive values deal damage and negative ones heal:
	 * setMyHealth(-50) at health 70 gives 120, which the life pickup then clamps to 100. No lower
	 * bound is applied here; healthbar reacts once health reaches zero.
	 */
	public static void setMyHealth(float pHealth) {
		health -= pHealth;
	}

	private int kills;
	
	/**
	 * One-shot flag: the hidden hart sprite checks it every frame, calls fail2(1) and sets it back
	 * to 0.
	 */
	public static int shotCounter = 0;
	
	public static int getMyShotCounter(){
		return shotCounter;
	}
	
	/**
	 * Sets rather than increments, so any number of calls before the next frame still produce a
	 * single overlay.
	 */
	public static void setMyShotCounter(){
		shotCounter = 1;
	}
	
	/**
	 * Fireball request: 1 or 2 selects the kind, and hart launches it on the next frame and clears
	 * the flag. hart clears no other value and launches nothing for it.
	 */
	public static int fireballCounter = 0;
	
	public static int getMyFireballCounter(){
		return fireballCounter;
	}
	
	private static float fireballX, fireballY;
	
	/**
	 * Stores the launch point together with the kind, so the next hart update reads a complete
	 * request; a second call before that frame replaces the first.
	 */
	public static void setMyFireballCounter(float X, float Y, int soortvuurbal){
		fireballCounter = soortvuurbal;
		fireballX = X;
		fireballY = Y;
	}
	
	/**
	 * Set to 1 to ask for fail2(2); hart resets it to 0 after acting. lostsoulCounter below leads
	 * to the same overlay.
	 */
	private static int reachEnd = 0;
	
	public static int getReachEnd() {
		return reachEnd;
	}

	public static void setReachEnd() {
		reachEnd = 1;
	}
	
	/**
	 * 1 shows the leach overlay and 2 is only cleared; hart handles just those two values.
	 */
	private static int leachCounter = 0;
	
	public static int getLeachCounter() {
		return leachCounter;
	}

	public static void setLeachCounter(int i) {
		leachCounter = i;
	}
	
	private static int lostsoulCounter = 0;
	
	public static int getLostSoulCounter() {
		return lostsoulCounter;
	}

	public static void setLostSoulCounter() {
		lostsoulCounter = 1;
	}

	private Sprite bulletpistol, bulletshotgun;

	private Text pisbul, shotbul;

	private Text healthtext, xptext;

	/**
	 * Read from UserData once, when the scene object is built, then tracked here; every exit
	 * through the menus or the back key writes it back with setPlayersXP. Reaching 200 resets it
	 * to 0 in xpbar's update.
	 */
	private float xp = UserData.getInstance().getPlayersXP();
	/**
	 * Damage needed to kill each kind: a zombie adds bulletPower per counted hit and dies once the
	 * sum reaches its value. At level 1 the pistol does 1, so zombie1 takes 7 hits, while the
	 * shotgun does 3 and takes 3 (3, 6, 9 >= 7). The bat needs 1, so any counted hit kills it.
	 */
	private float zombie1strength = 7f, zombie2strength = 8f, zombie3strength = 9f, zombie4strength = 10f, zombie5strength = 11f, zombie6strength = 13f,
			zombie7strength = 12f, zombie8strength = 10f, zombiebatstrength = 1f;

	/**
	 * Written by a zombie at the moment of a hit: posX/posY hold the crosshair and posXX/posYY the
	 * zombie, and the splash is placed halfway between the two.
	 */
	private float posX, posY, posYY, posXX;
	
	
	/**
	 * Damage per counted hit; set by setWeaponPower and added to a zombie's running total in its
	 * doThis.
	 */
	private float bulletPower;

	/**
	 * Start values come from checkAmmo; the pisbul and shotbul updates clamp them to the bag limit
	 * every frame, and useAmmo lowers them when the fire button shoots.
	 */
	private int bulletsPistol, bulletsShotgun;
	
	private synchronized float getBulletPower(){
		return bulletPower;
	}
	
	
	/**
	 * Maps player level 1 to 19 and weapon to damage per hit: weapon 1 gets 0.5 + 0.5 × level,
	 * weapon 2 gets level + 1, and weapons 3 and 4 get level + 2. Level 5 with the shotgun gives
	 * 7. A level outside 1 to 19, or a weapon number outside 1 to 4 such as the busy value 5,
	 * leaves bulletPower unchanged, so a level-up during a weapon switch keeps the old power until
	 * the switch thread sets it.
	 */
	private void setWeaponPower(int weaponnumber){
		switch(UserData.getInstance().getPlayersLevel()){
		case 1:
			if(weaponnumber == 1){
				bulletPower = 1f;
			}else if (weaponnumber == 2){
				bulletPower = 2f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 3f+(0*0.5f);
			}
			break;
		case 2:
			if(weaponnumber == 1){
				bulletPower = 1.5f;
			}else if (weaponnumber == 2){
				bulletPower = 3f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 4f+(0*0.5f);
			}
			break;
		case 3:
			if(weaponnumber == 1){
				bulletPower = 2f;
			}else if (weaponnumber == 2){
				bulletPower = 4f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 5f+(0*0.5f);
			}
			break;
		case 4:
			if(weaponnumber == 1){
				bulletPower = 2.5f;
			}else if (weaponnumber == 2){
				bulletPower = 5f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 6f+(0*0.5f);
			}
			break;
		case 5:
			if(weaponnumber == 1){
				bulletPower = 3f;
			}else if (weaponnumber == 2){
				bulletPower = 6f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 7f+(0*0.5f);
			}
			break;
		case 6:
			if(weaponnumber == 1){
				bulletPower = 3.5f;
			}else if (weaponnumber == 2){
				bulletPower = 7f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 8f+(0*0.5f);
			}
			break;
		case 7:
			if(weaponnumber == 1){
				bulletPower = 4f;
			}else if (weaponnumber == 2){
				bulletPower = 8f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 9f+(0*0.5f);
			}
			break;
		case 8:
			if(weaponnumber == 1){
				bulletPower = 4.5f;
			}else if (weaponnumber == 2){
				bulletPower = 9f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 10f+(0*0.5f);
			}
			break;
		case 9:
			if(weaponnumber == 1){
				bulletPower = 5f;
			}else if (weaponnumber == 2){
				bulletPower = 10f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 11f+(0*0.5f);
			}
			break;
		case 10:
			if(weaponnumber == 1){
				bulletPower = 5.5f;
			}else if (weaponnumber == 2){
				bulletPower = 11f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 12f+(0*0.5f);
			}
			break;
		case 11:
			if(weaponnumber == 1){
				bulletPower = 6f;
			}else if (weaponnumber == 2){
				bulletPower = 12f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 13f+(0*0.5f);
			}
			break;
		case 12:
			if(weaponnumber == 1){
				bulletPower = 6.5f;
			}else if (weaponnumber == 2){
				bulletPower = 13f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 14f+(0*0.5f);
			}
			break;
		case 13:
			if(weaponnumber == 1){
				bulletPower = 7f;
			}else if (weaponnumber == 2){
				bulletPower = 14f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 15f+(0*0.5f);
			}
			break;
		case 14:
			if(weaponnumber == 1){
				bulletPower = 7.5f;
			}else if (weaponnumber == 2){
				bulletPower = 15f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 16f+(0*0.5f);
			}
			break;
		case 15:
			if(weaponnumber == 1){
				bulletPower = 8f;
			}else if (weaponnumber == 2){
				bulletPower = 16f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 17f+(0*0.5f);
			}
			break;
		case 16:
			if(weaponnumber == 1){
				bulletPower = 8.5f;
			}else if (weaponnumber == 2){
				bulletPower = 17f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 18f+(0*0.5f);
			}
			break;
		case 17:
			if(weaponnumber == 1){
				bulletPower = 9f;
			}else if (weaponnumber == 2){
				bulletPower = 18f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 19f+(0*0.5f);
			}
			break;
		case 18:
			if(weaponnumber == 1){
				bulletPower = 9.5f;
			}else if (weaponnumber == 2){
				bulletPower = 19f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 20f+(0*0.5f);
			}
			break;
		case 19:
			if(weaponnumber == 1){
				bulletPower = 10f;
			}else if (weaponnumber == 2){
				bulletPower = 20f;
			}else if (weaponnumber == 3 || weaponnumber == 4){
				bulletPower = 21f+(0*0.5f);
			}
			break;
		}	
	}
	
	/**
	 * Adds kill XP from a table indexed by player level (1 to 19) and zombie number: rewards
	 * shrink as the level rises, so zombie1 is worth 10 at level 1, 2 at level 10 and nothing from
	 * level 15. At level 3 a zombie5 kill adds 20, so ten of them fill the 200 needed to level up.
	 * A level or number outside the table adds nothing.
	 */
	private void addXP(int zombienumber, int level) {
		switch (level){
		case 1:
			if(zombienumber == 1)xp+=10f;
			else if(zombienumber == 2)xp+=15f;
			else if(zombienumber == 3)xp+=20f;
			else if(zombienumber == 4)xp+=25f;
			else if(zombienumber == 5)xp+=30f;
			else if(zombienumber == 6)xp+=35f;
			else if(zombienumber == 7)xp+=40f;
			else if(zombienumber == 8)xp+=45f;
			else if(zombienumber == 9)xp+=50f;
			break;
		case 2: 
			if(zombienumber == 1)xp+=8f;
			else if(zombienumber == 2)xp+=10f;
			else if(zombienumber == 3)xp+=15f;
			else if(zombienumber == 4)xp+=20f;
			else if(zombienumber == 5)xp+=25f;
			else if(zombienumber == 6)xp+=30f;
			else if(zombienumber == 7)xp+=35f;
			else if(zombienumber == 8)xp+=40f;
			else if(zombienumber == 9)xp+=45f;
			break;
		case 3: 
			if(zombienumber == 1)xp+=6f;
			else if(zombienumber == 2)xp+=8f;
			else if(zombienumber == 3)xp+=10f;
			else if(zombienumber == 4)xp+=15f;
			else if(zombienumber == 5)xp+=20f;
			else if(zombienumber == 6)xp+=25f;
			else if(zombienumber == 7)xp+=30f;
			else if(zombienumber == 8)xp+=35f;
			else if(zombienumber == 9)xp+=40f;
			break;
		case 4: 
			if(zombienumber == 1)xp+=4f;
			else if(zombienumber == 2)xp+=6f;
			else if(zombienumber == 3)xp+=8f;
			else if(zombienumber == 4)xp+=10f;
			else if(zombienumber == 5)xp+=15f;
			else if(zombienumber == 6)xp+=20f;
			else if(zombienumber == 7)xp+=25f;
			else if(zombienumber == 8)xp+=30f;
			else if(zombienumber == 9)xp+=35f;
			break;
		case 5:
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=4f;
			else if(zombienumber == 3)xp+=6f;
			else if(zombienumber == 4)xp+=8f;
			else if(zombienumber == 5)xp+=10f;
			else if(zombienumber == 6)xp+=15f;
			else if(zombienumber == 7)xp+=20f;
			else if(zombienumber == 8)xp+=25f;
			else if(zombienumber == 9)xp+=30f;
			break;
		case 6:
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=4f;
			else if(zombienumber == 3)xp+=5f;
			else if(zombienumber == 4)xp+=6f;
			else if(zombienumber == 5)xp+=8f;
			else if(zombienumber == 6)xp+=10f;
			else if(zombienumber == 7)xp+=15f;
			else if(zombienumber == 8)xp+=20f;
			else if(zombienumber == 9)xp+=25f;
			break;
		case 7:
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=3f;
			else if(zombienumber == 3)xp+=4f;
			else if(zombienumber == 4)xp+=6f;
			else if(zombienumber == 5)xp+=7f;
			else if(zombienumber == 6)xp+=9f;
			else if(zombienumber == 7)xp+=10f;
			else if(zombienumber == 8)xp+=15f;
			else if(zombienumber == 9)xp+=20f;
			break;
		case 8: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=3f;
			else if(zombienumber == 3)xp+=4f;
			else if(zombienumber == 4)xp+=5f;
			else if(zombienumber == 5)xp+=7f;
			else if(zombienumber == 6)xp+=8f;
			else if(zombienumber == 7)xp+=9f;
			else if(zombienumber == 8)xp+=10f;
			else if(zombienumber == 9)xp+=15f;
			break;
		case 9: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=3f;
			else if(zombienumber == 3)xp+=4f;
			else if(zombienumber == 4)xp+=5f;
			else if(zombienumber == 5)xp+=6f;
			else if(zombienumber == 6)xp+=7f;
			else if(zombienumber == 7)xp+=8f;
			else if(zombienumber == 8)xp+=9f;
			else if(zombienumber == 9)xp+=10f;
			break;
		case 10: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=2f;
			else if(zombienumber == 3)xp+=3f;
			else if(zombienumber == 4)xp+=4f;
			else if(zombienumber == 5)xp+=5f;
			else if(zombienumber == 6)xp+=6f;
			else if(zombienumber == 7)xp+=7f;
			else if(zombienumber == 8)xp+=8f;
			else if(zombienumber == 9)xp+=9f;
			break;
		case 11: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=2f;
			else if(zombienumber == 3)xp+=2f;
			else if(zombienumber == 4)xp+=3f;
			else if(zombienumber == 5)xp+=4f;
			else if(zombienumber == 6)xp+=5f;
			else if(zombienumber == 7)xp+=6f;
			else if(zombienumber == 8)xp+=7f;
			else if(zombienumber == 9)xp+=8f;
			break;
		case 12: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=2f;
			else if(zombienumber == 3)xp+=2f;
			else if(zombienumber == 4)xp+=2f;
			else if(zombienumber == 5)xp+=3f;
			else if(zombienumber == 6)xp+=4f;
			else if(zombienumber == 7)xp+=5f;
			else if(zombienumber == 8)xp+=6f;
			else if(zombienumber == 9)xp+=7f;
			break;
		case 13: 
			if(zombienumber == 1)xp+=2f;
			else if(zombienumber == 2)xp+=2f;
			else if(zombienumber == 3)xp+=2f;
			else if(zombienumber == 4)xp+=2f;
			else if(zombienumber == 5)xp+=2f;
			else if(zombienumber == 6)xp+=3f;
			else if(zombienumber == 7)xp+=4f;
			else if(zombienumber == 8)xp+=5f;
			else if(zombienumber == 9)xp+=6f;
			break;
		case 14: 
			if(zombienumber == 1)xp+=1f;
			else if(zombienumber == 2)xp+=1f;
			else if(zombienumber == 3)xp+=1f;
			else if(zombienumber == 4)xp+=1f;
			else if(zombienumber == 5)xp+=2f;
			else if(zombienumber == 6)xp+=2f;
			else if(zombienumber == 7)xp+=3f;
			else if(zombienumber == 8)xp+=4f;
			else if(zombienumber == 9)xp+=5f;
			break;
		case 15: 
			if(zombienumber == 1)xp+=0f;
			else if(zombienumber == 2)xp+=0f;
			else if(zombienumber == 3)xp+=0f;
			else if(zombienumber == 4)xp+=0f;
			else if(zombienumber == 5)xp+=0f;
			else if(zombienumber == 6)xp+=1f;
			else if(zombienumber == 7)xp+=2f;
			else if(zombienumber == 8)xp+=3f;
			else if(zombienumber == 9)xp+=4f;
			break;
		case 16: 
			if(zombienumber == 1)xp+=0f;
			else if(zombienumber == 2)xp+=0f;
			else if(zombienumber == 3)xp+=0f;
			else if(zombienumber == 4)xp+=0f;
			else if(zombienumber == 5)xp+=0f;
			else if(zombienumber == 6)xp+=0f;
			else if(zombienumber == 7)xp+=1f;
			else if(zombienumber == 8)xp+=2f;
			else if(zombienumber == 9)xp+=3f;
			break;
		case 17: 
			if(zombienumber == 1)xp+=0f;
			else if(zombienumber == 2)xp+=0f;
			else if(zombienumber == 3)xp+=0f;
			else if(zombienumber == 4)xp+=0f;
			else if(zombienumber == 5)xp+=0f;
			else if(zombienumber == 6)xp+=0f;
			else if(zombienumber == 7)xp+=0f;
			else if(zombienumber == 8)xp+=1f;
			else if(zombienumber == 9)xp+=2f;
			break;
		case 18: 
			if(zombienumber == 1)xp+=0f;
			else if(zombienumber == 2)xp+=0f;
			else if(zombienumber == 3)xp+=0f;
			else if(zombienumber == 4)xp+=0f;
			else if(zombienumber == 5)xp+=0f;
			else if(zombienumber == 6)xp+=0f;
			else if(zombienumber == 7)xp+=0f;
			else if(zombienumber == 8)xp+=0f;
			else if(zombienumber == 9)xp+=1f;
			break;
		case 19: 
			if(zombienumber == 1)xp+=0f;
			else if(zombienumber == 2)xp+=0f;
			else if(zombienumber == 3)xp+=0f;
			else if(zombienumber == 4)xp+=0f;
			else if(zombienumber == 5)xp+=0f;
			else if(zombienumber == 6)xp+=0f;
			else if(zombienumber == 7)xp+=0f;
			else if(zombienumber == 8)xp+=0f;
			else if(zombienumber == 9)xp+=0f;
			break;
		}
	}
	
	/**
	 * Current weapon: 1 pistol, 2 twin pistols, 3 shotgun, 4 the second shotgun slot. Fire and
	 * switch threads set it to 5 while they run. The fire button, the change methods and the
	 * zombies' hit branches act only on 1 to 4, so input during that time is ignored.
	 */
	private int setWeapon = 1;
	
	/**
	 * Set to 1 for roughly the first 100 ms after a shot; zombies look for a crosshair collision
	 * only while it is 1.
	 */
	private int shootInt = 0;
	
	/**
	 * Lets a shot add damage once: the first zombie whose doThis sees it at 1 adds bulletPower and
	 * clears it, so another zombie under the crosshair in the same window gets a splash but no
	 * damage.
	 */
	private int checkDamage = 0;

	private Sprite coin, ammoPistol, ammoShotgun, ammoPistol2, ammoShotgun2,
			life;

	private Sprite pistolicon, pistolsicon, shotgunicon, shotgun2icon;
	
	private Sprite buyammo;

	private Sprite deadface, coinreward;
	
	/**
	 * Seconds left; the countdown handler subtracts one per second and ends the level at exactly
	 * 0.
	 */
	private int time = 120;
	
	private Thread LevelTimer;

	private AnimatedSprite pistol, pistol2, pistol3, shotgun, shotgun2;

	private TimerHandler FaseOneTimer, CountdownTimer, 
		FlyBatTimer;

	private int switchint = 0;

	private Sprite xpbar, xpkader;

	private Sprite healthbar, healthkader;

	/**
	 * Alternates between 1 and 2, so weapon 4 fires a quick shot, then a shot followed by the
	 * reload animation.
	 */
	private int shotgun2count = 1;

	private int lastRand = 1;
	
	/**
	 * Next z-index to hand out, counting down from 1000. Later spawns get lower values, so after
	 * sortChildren the older zombies draw over the newer ones.
	 */
	int zIndexZombie = 1000;

	float mHealth = health;
	
	private HitBlood mHitBlood;
	private HitBloodRifle mHitBloodRifle;
	private HitBloodShotgun mHitBloodShotgun, mHitBloodShotgun2;

	private Zombie1 mZombie1;
	private Zombie2 mZombie2;
	private Zombie3 mZombie3;
	private Zombie4 mZombie4;
	private Zombie5 mZombie5;
	private Zombie6 mZombie6;
	private Zombie7 mZombie7;
	private Zombie8 mZombie8;
	private ZombieBat mZombiebat;
	
	/**
	 * 0 means the back key opens the pause menu; 1 means it leaves to the stage menu. The pause
	 * button and the level-complete menu set 1, and Continue sets 0.
	 */
	private int checkBackKey = 0;

	private Face mFace;
	
	/**
	 * Attached in order one to six, so layerOne draws first and layerSix on top. layerFive holds
	 * zombies, pickups and overlays, and layerSix holds the weapons and HUD; hiding both leaves
	 * only the background under a menu.
	 */
	private Entity layerOne, layerTwo, layerThree, layerFour, layerFive, layerSix;
	
	private Vibrator v;

	private Fail2 fail2;

	private Fail fail;

	private FailCoin failCoin;

	private FailHeal failHeal;

	private FailLeach failLeach;

	private FailLevelUp failLevelUp;

	/**
	 * Builds the XP frame and bar but does not attach them; createObstacles attaches both, so this
	 * must run before it and after createLayers, which creates the layerFive that the hidden label
	 * goes into.
	 */
	private void checkXP() {
		xptext2 = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz 0123456789",
				new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
	            xptext2.setText("xp: "+xp+" - bp: "+bulletPower+" - z1: "+zombie1strength+" - z2: "+zombie2strength);
			}
		};
		xptext2.setVisible(false);
		xptext2.setScale(0.7f);
		xptext2.setPosition(250, 420);
		layerFive.attachChild(xptext2);
		
		xpkader = new Sprite(320, 460,
				resourcesManager.healthkader_region, vbom);
		xpkader.setWidth(200);
		xpkader.setPosition(320 - xpkader.getWidth(), 460);
		xpkader.setAnchorCenterX(0);
		xpkader.setScale(1.1f);
		xpbar = new Sprite(320, 460,
				resourcesManager.xp_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Bar width is xp in pixels, so the 200-wide frame is full at 200 xp.
				xpbar.setWidth(xp);
				// Level-up, run on the frame xp reaches 200. XP starts over at 0 here and in
				// UserData, health returns to 100, and each ammo count gains 20 (the bag cap trims
				// it next frame). The level-up overlay shows, 50 money is added, and bullet power
				// is recomputed for the current weapon at the new level. health is set before
				// fail2 runs, so the face picks its full-health frames.
				if (xp >= 200) {
					xp = 0;
					UserData.getInstance().setPlayersLevel();
					UserData.getInstance().setXPFactor(-0.05f);
					health = 100;
					bulletsShotgun+=20;
					bulletsPistol+=20;
					fail2(0);
					resourcesManager.levelup.play();
					UserData.getInstance().setMoney(50);
					UserData.getInstance().resetPlayersXP();
					setWeaponPower(setWeapon);
				}
			}
		};
		xpbar.setPosition(320 - xpkader.getWidth(),
				460);
		xpbar.setAnchorCenterX(0);
		xpbar.setScale(1.1f);
	}

	/**
	 * Order matters: the layers must exist before anything attaches to them, checkXP must create
	 * the XP sprites before createObstacles attaches them, and createObstacles creates mFace,
	 * which fail2 needs. The countdown goes last, because only it starts the spawners and the
	 * level timer.
	 */
	@Override
	public void createScene() {

		UserData.getInstance().setCurrentLevel(4);
		// Pistol power for the current level, matching setWeapon's starting value 1.
		setWeaponPower(1);
		v = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		createLayers();
		createHart();
		setCamera();
		checkAmmo();
		createBackground();
		checkXP();
		createObstacles();
		createController();
		createHUD();
		startCountdown();
	}

	/**
	 * Bag size 0 to 8 gives 20 + 10 × bag rounds to each weapon, so bag 3 starts with 50 of each;
	 * any other bag value leaves both counts at 0. The same limits are the caps applied every
	 * frame by pisbul and shotbul.
	 */
	private void checkAmmo() {
		if(UserData.getInstance().mBag == 0){
			bulletsPistol=20;
			bulletsShotgun=20;
		}else if(UserData.getInstance().mBag == 1){
			bulletsPistol=30;
			bulletsShotgun=30;
		}else if(UserData.getInstance().mBag == 2){
			bulletsPistol=40;
			bulletsShotgun=40;
		}else if(UserData.getInstance().mBag == 3){
			bulletsPistol=50;
			bulletsShotgun=50;
		}else if(UserData.getInstance().mBag == 4){
			bulletsPistol=60;
			bulletsShotgun=60;
		}else if(UserData.getInstance().mBag == 5){
			bulletsPistol=70;
			bulletsShotgun=70;
		}else if(UserData.getInstance().mBag == 6){
			bulletsPistol=80;
			bulletsShotgun=80;
		}else if(UserData.getInstance().mBag == 7){
			bulletsPistol=90;
			bulletsShotgun=90;
		}else if(UserData.getInstance().mBag == 8){
			bulletsPistol=100;
			bulletsShotgun=100;
		}
	}
	
	/**
	 * Each stick change moves the crosshair by six times the stick value on each axis, then clamps
	 * it to x 20..780 and y 150..400. A value of 1 at x 778 gives 784, which is clamped to 780.
	 */
	private void createController() {
		mController = new AnalogOnScreenControl(90, 150, camera,
				resourcesManager.controlerBase_region,
				resourcesManager.controlerKnob_region, 0.01f, vbom,
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							BaseOnScreenControl pBaseOnScreenControl,
							float pValueX, float pValueY) {
						cross.setPosition(cross.getX() + (pValueX * 6),
								cross.getY() + (pValueY * 6));
						if (cross.getY() > 400) {
							cross.setY(400);
						}
						if (cross.getY() < 150) {
							cross.setY(150);
						}
						if (cross.getX() < 20) {
							cross.setX(20);
						}
						if (cross.getX() > 780) {
							cross.setX(780);
						}
					}

					@Override
					public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
			// Installed as the child scene, so it draws over the game and receives touches; menus
			// opened later replace it.
			mController.refreshControlKnobPosition();
			mController.setScale(0.9f);
			setChildScene(mController);
	}

	private void createObstacles() {

		// Buy button, kept off-screen except while hart moves it in (money at least 25 and one
		// ammo count at 0). A tap costs 25 money, adds 10 to each ammo count and moves it away; on
		// the next frame hart decides whether it comes back.
		buyammo = new Sprite(0, 0, resourcesManager.buyammo_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					setPosition(-100, -100);
					UserData.getInstance().setMoney(-25);
					resourcesManager.coin.play();
					bulletsShotgun+=10;
					bulletsPistol+=10;
				}
				return true;
			}
		};
		buyammo.setScale(1.3f);
		buyammo.setPosition(-100, -100);

		// Coin pickup, one reused sprite. A tap removes its touch area so further taps cannot
		// restart it, then it flies to the HUD in 0.7 s while shrinking from 0.5 to 0.2. On
		// arrival it pays 25, shows the coin overlay, parks at (-100, -100) and registers again
		// for the next drop.
		coin = new Sprite(-100, -100, resourcesManager.coin_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(coin);
					MoveModifier modifier = new MoveModifier(0.7f, coin.getX(),
							coin.getY(), 380, 445) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							UserData.getInstance().setMoney(25);
							fail2(5);
							coin.setPosition(-100, -100);
							registerTouchArea(coin);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					coin.registerEntityModifier(shrink);
					coin.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		coin.setScale(0.5f);

		// Life pickup with the coin's flow: on arrival setMyHealth(-50) heals 50, and health is
		// clamped to 100, so 70 becomes 100 rather than 120.
		life = new Sprite(-100, -100, resourcesManager.life_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(life);
					MoveModifier modifier = new MoveModifier(0.7f, life.getX(),
							life.getY(), 380, 445) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							Stage4.setMyHealth(-50);
							if (health > 100) {
								health = 100;
							}
							fail2(4);
							life.setPosition(-100, -100);
							registerTouchArea(life);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					life.registerEntityModifier(shrink);
					life.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		life.setScale(0.5f);

		// The four ammo pickups share one flow: tap, fly to the matching bullet icon (pistol
		// 430,460; shotgun 430,430), add 10 rounds, park off-screen and re-register. The pair
		// without a suffix are placed by the pistol and shotgun drop methods, the suffixed pair by
		// dropItems.
		ammoPistol2 = new Sprite(-100, -100,
				resourcesManager.ammopistol_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(ammoPistol2);
					MoveModifier modifier = new MoveModifier(0.7f,
							ammoPistol2.getX(), ammoPistol2.getY(), 430, 460) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							bulletsPistol+=10;
							ammoPistol2.setPosition(-100, -100);
							registerTouchArea(ammoPistol2);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					ammoPistol2.registerEntityModifier(shrink);
					ammoPistol2.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		ammoPistol2.setScale(0.5f);

		ammoShotgun2 = new Sprite(-100, -100,
				resourcesManager.ammoshotgun_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(ammoShotgun2);
					MoveModifier modifier = new MoveModifier(0.7f,
							ammoShotgun2.getX(), ammoShotgun2.getY(), 430, 430) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							bulletsShotgun+=10;
							ammoShotgun2.setPosition(-100, -100);
							registerTouchArea(ammoShotgun2);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					ammoShotgun2.registerEntityModifier(shrink);
					ammoShotgun2.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		ammoShotgun2.setScale(0.5f);

		ammoPistol = new Sprite(-100, -100,
				resourcesManager.ammopistol_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(ammoPistol);
					MoveModifier modifier = new MoveModifier(0.7f,
							ammoPistol.getX(), ammoPistol.getY(), 430, 460) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							bulletsPistol+=10;
							ammoPistol.setPosition(-100, -100);
							registerTouchArea(ammoPistol);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					ammoPistol.registerEntityModifier(shrink);
					ammoPistol.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		ammoPistol.setScale(0.5f);

		ammoShotgun = new Sprite(-100, -100,
				resourcesManager.ammoshotgun_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					unregisterTouchArea(ammoShotgun);
					MoveModifier modifier = new MoveModifier(0.7f,
							ammoShotgun.getX(), ammoShotgun.getY(), 430, 430) {
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							bulletsShotgun+=10;
							ammoShotgun.setPosition(-100, -100);
							registerTouchArea(ammoShotgun);
						}
					};
					ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
					ammoShotgun.registerEntityModifier(shrink);
					ammoShotgun.registerEntityModifier(modifier);
				}
				return true;
			}
		};
		ammoShotgun.setScale(0.5f);

		// Pausing sets checkBackKey to 1, so a back press from the menu leaves the stage. It hides
		// the two top layers and sets the menu as a child scene with modal update and touch, so
		// the game's updates, timers and zombies stop until it is cleared.
		pause = new Sprite(5, 400, resourcesManager.pause_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					checkBackKey = 1;
					layerSix.setVisible(false);
					layerFive.setVisible(false);
					setChildScene(pauseScene(), false, true, true);
				}
				return true;
			}
		};
		pause.setScale(0.7f);
		pause.setPosition(5 + (pause.getWidth()) / 2, 410);

		cross = new Sprite(400, 240, resourcesManager.crosshair_region, vbom);
		cross.setScale(0.3f);
		crossdot = new Sprite(0, 0, resourcesManager.crosshairdot_region, vbom);
		// crossdot's position is local to cross, so this puts it at the crosshair's centre, and it
		// moves with the crosshair from then on.
		crossdot.setPosition(cross.getWidth() / 2, cross.getHeight() / 2);
		crossdot.setScale(1f);

		shoot = new Sprite(710, 150, resourcesManager.shoot_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				// Fires only if the weapon is ready and has the rounds: twin pistols need 2 pistol
				// rounds, the others 1. While setWeapon is 5 no branch matches and the tap only
				// vibrates.
				if (pSceneTouchEvent.isActionDown()) {
					v.vibrate(30);
					
					if (setWeapon == 1 && bulletsPistol >= 1){ // pistol
						doThis();
					} else if (setWeapon == 2 && bulletsPistol >= 2){ // twin pistols
						doThis();						
					} else if (setWeapon == 3 && bulletsShotgun >= 1){ // shotgun
						doThis();
					} else if (setWeapon == 4 && bulletsShotgun >= 1){ // sniper
						doThis();
					}
				}
				layerFive.getZIndex();
				return true;
			}

			// Opens the hit window: shootInt and checkDamage go to 1 at once, shoot() starts the
			// animation 30 ms later, and both flags drop at about 100 ms. The zombies' hit
			// branches need setWeapon 1 to 4, so a hit only counts before the animation thread
			// sets 5. Ammo is taken immediately on the touch, using setWeapon as it is at that
			// moment.
			private void doThis() {
				Thread Timer = new Thread() {
					public void run() {
						try {
							shootInt=1;
							checkDamage=1;
							sleep(30);
							shoot();
							sleep(70);
							shootInt=0;
							checkDamage=0;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				Timer.start();
				useAmmo(setWeapon);
			}
		};
		shoot.setScale(0.6f);

		// healthbar redraws at health × 2 pixels every frame. Once that width is 0 or less it is
		// pinned to 0, the play layers are hidden and the game-over menu is set.
		healthkader = new Sprite(320, 445,
				resourcesManager.healthkader_region, vbom);
		healthkader.setWidth(200);
		healthkader.setPosition(320 - healthkader.getWidth(), 445);
		healthkader.setAnchorCenterX(0);
		healthkader.setScale(1.1f);
		healthbar = new Sprite(320, 445,
				resourcesManager.health_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				healthbar.setWidth(health*2);
				if (healthbar.getWidth() <= 0) {
					healthbar.setWidth(0);
					layerSix.setVisible(false);
					layerFive.setVisible(false);
					setChildScene(gameoverScene(), false, true, true);
				}
			}
		};
		healthbar.setPosition(320 - healthkader.getWidth(),
				445);
		healthbar.setAnchorCenterX(0);
		healthbar.setScale(1.1f);

		// Level label refreshed from UserData every frame, so a level-up shows at once.
		leveltext = new Text(50, 460, resourcesManager.gameFont, "Level: 0123456789 ", new TextOptions(
				HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				UserData.getInstance().getPlayersLevel();
				leveltext.setText("Level: "+UserData.getInstance().getPlayersLevel());
			}
		};
		leveltext.setScale(0.7f);
		leveltext.setPosition(50, 460);
		
		schaduw = new Sprite(400, 240, resourcesManager.schaduw_region, vbom);
		
		layer = new Sprite(400, 240, resourcesManager.layer_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
	 		}
		};
		border = new Sprite(0, 0, resourcesManager.border_region, vbom);
		border.setPosition(400, border.getHeight()/2);
		
		// Only the single pistol starts in view, at y 190; the others wait at y -100. Resting
		// heights are 190 for pistols, 220 for the shotgun and 155 for the second shotgun, and the
		// change methods slide between those values and -100.
		pistol = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
		pistol.setPosition(400, 190);
		pistol.setCurrentTileIndex(0);
		pistol.setScale(2.0f);
		pistol2 = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
		pistol2.setPosition(260, -100);
		pistol2.setCurrentTileIndex(0);
		pistol2.setScale(2.0f);
		pistol3 = new AnimatedSprite(0, 0, resourcesManager.pistolright_region, vbom);
		pistol3.setPosition(540, -100);
		pistol3.setCurrentTileIndex(0);
		pistol3.setScale(2.0f);
		shotgun = new AnimatedSprite(0, 0, resourcesManager.shotgun_region, vbom);
		shotgun.setPosition(400, -100);
		shotgun.setCurrentTileIndex(0);
		shotgun.setScale(2.0f);
		shotgun2 = new AnimatedSprite(0, 0, resourcesManager.shotgun2_region, vbom);
		shotgun2.setPosition(385, -100);
		shotgun2.setCurrentTileIndex(0);
		shotgun2.setScale(2.0f);

		pistolicon = new Sprite(0, 0, resourcesManager.pistolicon_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					changeToPistol();
				}
				return true;
			}
		};
		pistolicon.setScale(0.8f);
		pistolicon.setPosition(520, 440);

		// While UserData reports no pistols, this icon is hidden and its touch area removed every
		// frame; the single pistol icon is always offered. The two shotgun icons below do the same
		// with their own ownership values.
		pistolsicon = new Sprite(0, 0, resourcesManager.rifleicon_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (UserData.getInstance().getPistols() == 0) {
					setVisible(false);
					unregisterTouchArea(this);
				}
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					changeToRifle();
				}
				return true;
			}
		};
		pistolsicon.setScale(0.8f);
		pistolsicon.setPosition(595, 440);

		shotgunicon = new Sprite(0, 0, resourcesManager.shotgunicon_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (UserData.getInstance().getShotgun() == 0) {
					setVisible(false);
					unregisterTouchArea(this);
				}
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					changeToShotgun();
				}
				return true;
			}
		};
		shotgunicon.setScale(0.8f);
		shotgunicon.setPosition(670, 440);

		shotgun2icon = new Sprite(0, 0, resourcesManager.snipericon_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (UserData.getInstance().getShotgun2() == 0) {
					setVisible(false);
					unregisterTouchArea(this);
				}
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					changeToShotgun2();
				}
				return true;
			}
		};
		shotgun2icon.setScale(0.8f);
		shotgun2icon.setPosition(745, 440);

		bulletpistol = new Sprite(400, 100,
				resourcesManager.bulletpistol, vbom);
		bulletpistol.setPosition(430, 460);
		bulletpistol.setScale(0.5f);

		// Shows the pistol count and clamps it to the bag limit, 20 + 10 × bag: with bag 2 a count
		// of 45 becomes 40, so rounds over the limit are lost.
		pisbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ",
				new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				showPistolBullets();
				pisbul.setText(" " + bulletsPistol);

				if(UserData.getInstance().mBag == 0 && bulletsPistol >= 20){		bulletsPistol=20;}
				if(UserData.getInstance().mBag == 1 && bulletsPistol >= 30){		bulletsPistol=30;}
				if(UserData.getInstance().mBag == 2 && bulletsPistol >= 40){		bulletsPistol=40;}
				if(UserData.getInstance().mBag == 3 && bulletsPistol >= 50){		bulletsPistol=50;}
				if(UserData.getInstance().mBag == 4 && bulletsPistol >= 60){		bulletsPistol=60;}
				if(UserData.getInstance().mBag == 5 && bulletsPistol >= 70){		bulletsPistol=70;}
				if(UserData.getInstance().mBag == 6 && bulletsPistol >= 80){		bulletsPistol=80;}
				if(UserData.getInstance().mBag == 7 && bulletsPistol >= 90){		bulletsPistol=90;}
				if(UserData.getInstance().mBag == 8 && bulletsPistol >= 100){		bulletsPistol=100;}
			}
		};
		pisbul.setScale(0.5f);
		pisbul.setPosition(pistolicon.getWidth() + 400, 460);

		bulletshotgun = new Sprite(380, 430,
				resourcesManager.bulletshotgun, vbom);
		// The shotgun ammo icon shows only if either shotgun is owned, decided once at creation;
		// the count label below follows the same rule.
		if (UserData.getInstance().getShotgun2() == 1
				|| UserData.getInstance().getShotgun() == 1) {
			bulletshotgun.setVisible(true);
		} else
			bulletshotgun.setVisible(false);
		bulletshotgun.setPosition(430, 430);
		bulletshotgun.setScale(0.5f);

		// Same display and clamp as pisbul, for shotgun rounds.
		shotbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ",
				new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				showShotgunBullets();
				shotbul.setText(" " + bulletsShotgun);
				
				if(UserData.getInstance().mBag == 0 && bulletsShotgun >= 20){		bulletsShotgun=20;}
				if(UserData.getInstance().mBag == 1 && bulletsShotgun >= 30){		bulletsShotgun=30;}
				if(UserData.getInstance().mBag == 2 && bulletsShotgun >= 40){		bulletsShotgun=40;}
				if(UserData.getInstance().mBag == 3 && bulletsShotgun >= 50){		bulletsShotgun=50;}
				if(UserData.getInstance().mBag == 4 && bulletsShotgun >= 60){		bulletsShotgun=60;}
				if(UserData.getInstance().mBag == 5 && bulletsShotgun >= 70){		bulletsShotgun=70;}
				if(UserData.getInstance().mBag == 6 && bulletsShotgun >= 80){		bulletsShotgun=80;}
				if(UserData.getInstance().mBag == 7 && bulletsShotgun >= 90){		bulletsShotgun=90;}
				if(UserData.getInstance().mBag == 8 && bulletsShotgun >= 100){		bulletsShotgun=100;}
			}
		};
		if (UserData.getInstance().getShotgun2() == 1
				|| UserData.getInstance().getShotgun() == 1) {
			shotbul.setVisible(true);
		} else
			shotbul.setVisible(false);
		shotbul.setScale(0.5f);
		shotbul.setPosition(shotgunicon.getWidth() + 400, 430);

		healthtext = new Text(360, 770, resourcesManager.gameFont, "Health",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		healthtext.setScale(0.5f);
		xptext = new Text(120, 770, resourcesManager.gameFont, "XP",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		xptext.setScale(0.5f);
		
		// Face portrait whose frames fail2 switches according to health.
		mFace = new Face(380, 445, resourcesManager.face_region, vbom);
		layerSix.attachChild(mFace);
		
		// Intro images start hidden; the startCountdown thread shows and hides them.
		one = new Sprite(400, 300, resourcesManager.one_region,
				vbom);
		one.setVisible(false);
		layerSix.attachChild(one);

		two = new Sprite(400, 300, resourcesManager.two_region,
				vbom);
		two.setVisible(false);
		layerSix.attachChild(two);

		three = new Sprite(400, 300,
				resourcesManager.three_region, vbom);
		three.setVisible(false);
		layerSix.attachChild(three);

		start = new Sprite(400, 300,
				resourcesManager.start_region, vbom);
		start.setVisible(false);
		layerSix.attachChild(start);

		getready = new Sprite(400, 360,
				resourcesManager.getready_region, vbom);
		getready.setVisible(false);
		layerSix.attachChild(getready);
		
		// Touch callbacks fire only for registered areas. Pickups are registered even while parked
		// off-screen, where no touch reaches them.
		registerTouchArea(pistolicon);
		registerTouchArea(pistolsicon);
		registerTouchArea(shotgunicon);
		registerTouchArea(shotgun2icon);
		registerTouchArea(shoot);
		registerTouchArea(pause);
		registerTouchArea(ammoPistol);
		registerTouchArea(ammoShotgun);
		registerTouchArea(ammoPistol2);
		registerTouchArea(ammoShotgun2);
		registerTouchArea(life);
		registerTouchArea(coin);
		registerTouchArea(buyammo);

		layerTwo.attachChild(layer);
		layerFive.attachChild(schaduw);
		layerSix.attachChild(pistol);
		layerSix.attachChild(pistol2);
		layerSix.attachChild(pistol3);
		layerSix.attachChild(shotgun);
		layerSix.attachChild(shotgun2);
		layerSix.attachChild(pistolicon);
		layerSix.attachChild(pistolsicon);
		layerSix.attachChild(shotgunicon);
		layerSix.attachChild(shotgun2icon);
		layerSix.attachChild(border);

		layerSix.attachChild(pisbul);
		layerSix.attachChild(shotbul);
		layerSix.attachChild(healthbar);
		layerSix.attachChild(healthkader);
		layerSix.attachChild(healthtext);
		layerSix.attachChild(xpbar);
		layerSix.attachChild(xpkader);
		layerSix.attachChild(xptext);
		layerSix.attachChild(leveltext);

		// crossdot is attached to cross rather than to a layer, so it follows the crosshair.
		layerSix.attachChild(cross);
		cross.attachChild(crossdot);
		layerSix.attachChild(shoot);
		layerSix.attachChild(bulletpistol);
		layerSix.attachChild(bulletshotgun);
		layerSix.attachChild(pause);
		layerSix.attachChild(buyammo);
		
		layerFive.attachChild(ammoPistol);
		layerFive.attachChild(ammoShotgun);
		layerFive.attachChild(ammoPistol2);
		layerFive.attachChild(ammoShotgun2);
		layerFive.attachChild(coin);
		layerFive.attachChild(life);
}
	
	/**
	 * layerTwo gets an 800×480 size centred on the screen and its own touch area.
	 */
	private void createLayers() {
		layerOne = new Entity();
		layerTwo = new Entity();
		layerTwo.setWidth(800f);
		layerTwo.setHeight(480f);
		layerTwo.setPosition(400, 240);
		registerTouchArea(layerTwo);
		layerThree = new Entity();
		layerFour = new Entity();
		layerFive = new Entity();
		layerSix = new Entity();
		attachChild(layerOne);
		attachChild(layerTwo);
		attachChild(layerThree);
		attachChild(layerFour);
		attachChild(layerFive);
		attachChild(layerSix);
	}
	
	private void setCamera() {
		// Centre of the 800×480 area used by the layers and the crosshair bounds.
		camera.setCenter(400, 240);
	}
	
	private void createBackground() {
		wallpaper = new Sprite(400, 240, resourcesManager.wallpaper4_region, vbom);
		layerOne.attachChild(wallpaper);
	}

	private void createHUD() {
		gameHUD = new HUD();
		camera.setHUD(gameHUD);
	}
	
	/**
	 * Runs the intro on its own thread with sleeps: 2 s, then "get ready", then three, two, one
	 * and start for 1.2 s each, so play begins about 8 s after the scene is built.
	 */
	private void startCountdown() {
		Thread Timer = new Thread() {
			public void run() {
				try {
					sleep(2000);
					getready.setVisible(true);
					sleep(1200);
					three.setVisible(true);
					sleep(1200);
					three.setVisible(false);
					two.setVisible(true);
					sleep(1200);
					two.setVisible(false);
					one.setVisible(true);
					sleep(1200);
					one.setVisible(false);
					start.setVisible(true);
					sleep(1200);
					getready.setVisible(false);
					start.setVisible(false);
					// Started on the update thread, which walks the layers and handlers that these add to.
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							startGame();
							startTimer();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		Timer.start();
	}
	
	/**
	 * Adds the time label and the counter, then a one-second repeating handler that counts time
	 * down from 120.
	 */
	private void startTimer(){
		timeleft = new Text(50, 460, resourcesManager.gameFont, "Time: ", new TextOptions(
				HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		timeleft.setText("Time: ");
		timeleft.setScale(0.7f);
		timeleft.setPosition(190, 420);
		layerFive.attachChild(timeleft);
		
		counter = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz ",
				new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		counter.setText(time+"");
		counter.setScale(0.7f);
		counter.setPosition(280, 420);
		layerFive.attachChild(counter);
		
        CountdownTimer = new TimerHandler(1.0f, true, new ITimerCallback() 
        {
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {               	
                    	time -= 1;
                    	counter.setText(time+"");
                        // At 0 the handler unregisters itself, hides the play layers and sets the
                        // level-complete menu; since time only reaches 0 once, the menu is set
                        // once.
                        if(time == 0) {
                        	unregisterUpdateHandler(CountdownTimer);
                        	layerSix.setVisible(false);
                        	layerFive.setVisible(false);
                        	setChildScene(completeScene(), false, true, true);
                        }
                    }
        });
        registerUpdateHandler(CountdownTimer);
	}

	/**
	 * Starts the zombie and bat spawn timers.
	 */
	private void startGame() {
		faseOne();
		flyBat();
	}
	
	private void test() {
        TimerHandler timer = new TimerHandler(2f, true, new ITimerCallback() 
        {
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {               	
                		createZombie1();
                    }
        });
        registerUpdateHandler(timer);
	}
	
	/**
	 * Seconds to the next spawn: 5 before the first, then drawn again after each spawn.
	 */
	private int timeInterval = 5;
	
	/**
	 * Each tick draws the next delay as nextInt(4) + 2, giving 2 to 5 s, and spawns one of the
	 * eight zombie kinds, chosen evenly by nextInt(8).
	 */
	private void faseOne() {
        FaseOneTimer = new TimerHandler(timeInterval, true, new ITimerCallback() 
        {
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {               	
                		Random mRandom = new Random();
                		timeInterval = mRandom.nextInt(4)+2;
                		FaseOneTimer.setTimerSeconds(timeInterval);
                		int x = new Random().nextInt(8);
                		
            			  switch (x) {
            				 case 0:   createZombie1();	break;
            				 case 1:   createZombie2();	break;
            				 case 2:   createZombie3();	break;
            				 case 3:   createZombie4();	break;
            				 case 4:   createZombie5();	break;
            				 case 5:   createZombie6();	break;
            				 case 6:   createZombie7();	break;
            				 case 7:   createZombie8();	break;
            			  }
                    }
        });
        registerUpdateHandler(FaseOneTimer);
	}
	
	/**
	 * Spawns a bat every 14 s, starting at x 1.
	 */
	private void flyBat() {
        FlyBatTimer = new TimerHandler(14f, true, new ITimerCallback() 
        {
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {               	
                		createZombieBat(1,1);
                    }
        });
        registerUpdateHandler(FlyBatTimer);
	}
	
	/**
	 * Drops pistol ammo with chance 1 in 4, since only nextInt(4) == 1 matches, at the given
	 * point. After 3 s a DelayModifier on the scene parks it off-screen. The single ammoPistol
	 * sprite is reused, so a new drop moves it to the new spot.
	 */
	private void dropPisBullets(float x, float y) {
	  
	  int i = new Random().nextInt(4);
	  switch (i) {
	  case 1:
	  ammoPistol.setScale(0.5f);
	  ammoPistol.setPosition(x, y);
	  DelayModifier waitmodifier = new DelayModifier(3) {
	  @Override
	  protected void onModifierFinished(IEntity pItem) {
	  super.onModifierFinished(pItem);
	  ammoPistol.setPosition(-100, -100);
	  }
	  };
	  registerEntityModifier(waitmodifier);
	  break;
	  }
	  }
	
	/**
	 * Same 1-in-4 drop and 3 s timeout as dropPisBullets, using the shotgun ammo sprite.
	 */
	private void dropShotBullets(float x, float y) {
		
		  int i = new Random().nextInt(4);
		  switch (i) {
		  case 1:
		  ammoShotgun.setScale(0.5f);
		  ammoShotgun.setPosition(x, y);
		  DelayModifier waitmodifier = new DelayModifier(3) {
		  @Override
		  protected void onModifierFinished(IEntity pItem) {
		  super.onModifierFinished(pItem);
		  ammoShotgun.setPosition(-100, -100);
		  }
		  };
		  registerEntityModifier(waitmodifier);
		  break;
		  }
		  }

	
	private int showPistolBullets(){
		return bulletsPistol;
	}
	
	private int showShotgunBullets(){
		return bulletsShotgun;
	}
	
	
	/**
	 * Places the pistol splash halfway between crosshair and zombie and scales it by the crosshair
	 * height: 1 at 350 or below, 0.7 between 350 and 500, and 0.3 at 500 or above. A crosshair at
	 * y 380 gets 0.7.
	 */
	private void hitPistol(float crossY){
		setWeapon = 1;
		HitBlood hitBlood = new HitBlood(posX, posY,
				resourcesManager.hitpistol_region, vbom) {		
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBlood.setPosition((posX + posXX)/2, (posY + posYY)/2);
		if(crossY>=500) hitBlood.setScale(0.3f);
		if(crossY<=350) hitBlood.setScale(1f);
		else if (350<crossY && crossY<500) hitBlood.setScale(0.7f);
		layerFive.attachChild(hitBlood);
		mHitBlood = hitBlood;
	}
	
	private void hitPistols(float crossY){
		setWeapon = 2;
		HitBloodRifle hitBloodRifle = new HitBloodRifle(posX, posY,
				resourcesManager.hitrifle_region, vbom) {		
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBloodRifle.setPosition((posX + posXX)/2, (posY + posYY)/2);
		if(crossY>=500) hitBloodRifle.setScale(0.3f);
		if(crossY<=350) hitBloodRifle.setScale(1f);
		else if (350<crossY && crossY<500) hitBloodRifle.setScale(0.7f);
		layerFive.attachChild(hitBloodRifle);
		mHitBloodRifle = hitBloodRifle;
	}
	
	/**
	 * The shotgun splash uses 0.7 and 0.5 in the two lower bands instead of 1 and 0.7.
	 */
	private void hitShotgun(float crossY){
		setWeapon = 3;
		HitBloodShotgun hitBloodShotgun = new HitBloodShotgun(posX, posY,
				resourcesManager.hitshotgun_region, vbom) {		
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBloodShotgun.setPosition((posX + posXX)/2, (posY + posYY)/2);
		if(crossY>=500) hitBloodShotgun.setScale(0.3f);
		if(crossY<=350) hitBloodShotgun.setScale(0.7f);
		else if (350<crossY && crossY<500) hitBloodShotgun.setScale(0.5f);
		layerFive.attachChild(hitBloodShotgun);
		mHitBloodShotgun = hitBloodShotgun;
	}
	
	/**
	 * Weapon 4 reuses the shotgun splash image and its scales, kept in its own field.
	 */
	private void hitShotgun2(float crossY){
		setWeapon = 4;
		HitBloodShotgun hitBloodShotgun2 = new HitBloodShotgun(posX, posY,
				resourcesManager.hitshotgun_region, vbom) {		
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBloodShotgun2.setPosition((posX + posXX)/2, (posY + posYY)/2);
		if(crossY>=500) hitBloodShotgun2.setScale(0.3f);
		if(crossY<=350) hitBloodShotgun2.setScale(0.7f);
		else if (350<crossY && crossY<500) hitBloodShotgun2.setScale(0.5f);
		layerFive.attachChild(hitBloodShotgun2);
		mHitBloodShotgun2 = hitBloodShotgun2;
	}
	
	/**
	 * Takes a shot's rounds: twin pistols use 2 pistol rounds, and each shotgun uses 1 shotgun
	 * round. Weapon 5 or any other value takes nothing.
	 */
	private void useAmmo(int weapon){
		switch (weapon){
		case 1:
			bulletsPistol -= 1;
			break;
		case 2:
			bulletsPistol -=2;
			break;
		case 3:
			bulletsShotgun -=1;
			break;
		case 4:
			bulletsShotgun -=1;
			break;
		}
	}
	
	/**
	 * Plays the fire animation on its own thread and marks the weapon busy (5) until it ends,
	 * which also sets the fire rate. Pistol frames take 330 ms, twin pistols 260 ms with two
	 * sounds, and the shotgun 1280 ms including its reload. Weapon 4 alternates a 180 ms shot with
	 * a 1400 ms shot that ends in a reload.
	 */
	private void shoot(){
		switch (setWeapon){
		case 1: // pistol	
			Thread pistolTimer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						pistol.setCurrentTileIndex(1);
						sleep(40);
						resourcesManager.gun1.play();
						pistol.setCurrentTileIndex(2);
						sleep(40);
						pistol.setCurrentTileIndex(3);
						sleep(50);
						pistol.setCurrentTileIndex(0);
						sleep(200);
						setWeapon = 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			pistolTimer.start();
				break;
		case 2: // twin pistols
			Thread pistolsTimer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						pistol2.setCurrentTileIndex(1);
						sleep(40);
						resourcesManager.gun1.play();
						pistol2.setCurrentTileIndex(2);
						sleep(40);
						pistol2.setCurrentTileIndex(3);
						sleep(50);
						pistol2.setCurrentTileIndex(0);
						pistol3.setCurrentTileIndex(1);
						sleep(40);
						resourcesManager.gun1.play();
						pistol3.setCurrentTileIndex(2);
						sleep(40);
						pistol3.setCurrentTileIndex(3);
						sleep(50);
						pistol3.setCurrentTileIndex(0);
						setWeapon = 2;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			pistolsTimer.start();
				break;
		case 3: // shotgun
			Thread shotgunTimer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						shotgun.setCurrentTileIndex(1);
						sleep(40);
						resourcesManager.gun3.play();
						shotgun.setCurrentTileIndex(2);
						sleep(40);
						shotgun.setCurrentTileIndex(1);
						sleep(50);
						shotgun.setCurrentTileIndex(0);
						sleep(500);
						resourcesManager.gun3reload.play();
						shotgun.setCurrentTileIndex(3);
						sleep(120);
						shotgun.setCurrentTileIndex(4);
						sleep(120);
						shotgun.setCurrentTileIndex(5);
						sleep(120);
						shotgun.setCurrentTileIndex(4);
						sleep(120);
						shotgun.setCurrentTileIndex(3);
						sleep(120);
						shotgun.setCurrentTileIndex(0);
						sleep(50);
						setWeapon = 3;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			shotgunTimer.start();
				break;
		case 4: // shotgun2
			// shotgun2count picks the quick branch (1) or the reload branch (2); each branch sets
			// the other for the next shot.
			if(shotgun2count == 1){
			Thread shotgun2Timer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						shotgun2.setCurrentTileIndex(1);
						sleep(40);
						resourcesManager.gun4.play();
						shotgun2.setCurrentTileIndex(2);
						sleep(40);
						shotgun2.setCurrentTileIndex(1);
						sleep(50);
						shotgun2.setCurrentTileIndex(0);
						sleep(50);
						shotgun2count=2;
						setWeapon = 4;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			shotgun2Timer.start();
			} else if(shotgun2count == 2){
				Thread sniperTimer = new Thread() {
					public void run() {
						try {
							setWeapon = 5;
							shotgun2.setCurrentTileIndex(1);
							sleep(40);
							resourcesManager.gun4.play();
							shotgun2.setCurrentTileIndex(2);
							sleep(40);
							shotgun2.setCurrentTileIndex(1);
							sleep(50);
							shotgun2.setCurrentTileIndex(0);
							sleep(500);
							resourcesManager.gun4reload.play();
							shotgun2.setCurrentTileIndex(3);
							sleep(120);
							shotgun2.setCurrentTileIndex(4);
							sleep(120);
							shotgun2.setCurrentTileIndex(5);
							sleep(120);
							shotgun2.setCurrentTileIndex(6);
							sleep(120);
							shotgun2.setCurrentTileIndex(7);
							sleep(120);
							shotgun2.setCurrentTileIndex(8);
							sleep(120);
							shotgun2.setCurrentTileIndex(0);
							sleep(50);
							shotgun2count=1;
							setWeapon = 4;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				sniperTimer.start();
			}
			break;
		}
	}
	
	/**
	 * Works only from weapons 2, 3 or 4: it lowers the current gun to y -100 over 0.7 s, raises
	 * the pistol to 190, waits 0.8 s more, then sets the power and weapon 1. The weapon reads 5
	 * for the whole 1.5 s, so taps during that time do nothing.
	 */
	private void changeToPistol(){
		switch (setWeapon){
		case 2: // from twin pistols
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon = 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer.start();				
			break;
		case 3: // from shotgun
			Thread timer2 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
						shotgun.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon = 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer2.start();
			break;
		case 4: // from shotgun2
			Thread timer3 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
						shotgun2.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon = 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer3.start();
		}
	}
	
	/**
	 * Same pattern from weapons 1, 3 or 4, bringing both twin pistols up to 190 and using weapon
	 * 2's power.
	 */
	private void changeToRifle(){
		switch (setWeapon){
		case 1: // from pistol
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
						sleep(800);
						setWeaponPower(2);
						setWeapon = 2;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer.start();				
			break;
		case 3: // from shotgun
			Thread timer2 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
						shotgun.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
						sleep(800);
						setWeaponPower(2);
						setWeapon = 2;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer2.start();
			break;
		case 4: // from shotgun2
			Thread timer3 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
						shotgun2.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
						sleep(800);
						setWeaponPower(2);
						setWeapon = 2;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer3.start();
		}
	}
	
	/**
	 * Same pattern from weapons 1, 2 or 4, toward the shotgun at y 220 with weapon 3's power.
	 */
	private void changeToShotgun(){
		switch (setWeapon){
		case 1: // from pistol
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
						shotgun.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 3;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer.start();				
			break;
		case 2: // from twin pistols
			Thread timer2 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
						shotgun.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 3;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer2.start();
			break;
		case 4: // from shotgun2
			Thread timer3 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
						shotgun2.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
						shotgun.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 3;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer3.start();
		}
	}
	
	/**
	 * Same pattern from weapons 1, 2 or 3, toward the second shotgun at y 155. It sets power for
	 * weapon 3, which the power table values the same as weapon 4.
	 */
	private void changeToShotgun2(){
		switch (setWeapon){
		case 1: // from pistol
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
						shotgun2.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 4;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer.start();				
			break;
		case 2: // from twin pistols
			Thread timer2 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
						shotgun2.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 4;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer2.start();
			break;
		case 3: // from shotgun
			Thread timer3 = new Thread() {
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
						shotgun.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
						shotgun2.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon = 4;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			timer3.start();
		}
	}
	
	/**
	 * Each spawn is an anonymous subclass with its own damage total and its own checkUpdate flag
	 * (1 once dead), created at (400, 400).
	 */
	private void createZombie1() {
		Zombie1 zombie1 = new Zombie1(400, 400,
				resourcesManager.zombie1_region, vbom) {
			
			float damage = 0;
			int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
	            // Once the player's health is gone, every live zombie hides and stops updating on
	            // its next frame.
	            if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				// A hit needs the shot window open, crossdot overlapping this zombie, and the
				// zombie not yet dead. It records both positions, adds the splash for the current
				// weapon and applies damage.
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					// The shot's rounds were taken before this frame, so >= 0 still counts the
					// last round.
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}
			}
			private void doThis(){
				// Only zombie1 has this gate: the crosshair may be at most 50 px right of and
				// above the zombie's position, and negative differences always pass.
				if (cross.getX()-this.getX()<=50 && cross.getY()-this.getY()<=50){
				// Consumes the shot's single damage token, so a repeated collision in the same
				// window adds nothing.
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				// Killing blow: clearing shootInt keeps other zombies from taking this shot, and
				// checkUpdate blocks further hits. XP is added as number 1, ammo of the current
				// weapon's type may drop, and a thread hides and freezes the body after 1.5 s.
				if(damage>=zombie1strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(1,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	            }
				}
			}
		};
        // Attached to layerFive with the next z-index, which is then counted down, and sorted so
        // draw order follows it.
        layerFive.attachChild(zombie1);
        mZombie1 = zombie1;
        zombie1.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Follows zombie1 without the distance gate. At level 2 twin pistols do 3, so strength 8 falls
	 * on the third hit (3, 6, 9).
	 */
	private void createZombie2() {
		Zombie2 zombie2 = new Zombie2(400, 400,
				resourcesManager.zombie2_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie2strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(2,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie2);
        mZombie2 = zombie2;
        zombie2.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 9: the level 3 pistol at 2 per hit needs 5 hits (10 >= 9).
	 */
	private void createZombie3() {
		Zombie3 zombie3 = new Zombie3(400, 400,
				resourcesManager.zombie3_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie3strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(3,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie3);
        mZombie3 = zombie3;
        zombie3.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 10: the level 1 shotgun at 3 per hit takes 4 hits (12).
	 */
	private void createZombie4() {
		Zombie4 zombie4 = new Zombie4(400, 400,
				resourcesManager.zombie4_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie4strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(4,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie4);
        mZombie4 = zombie4;
        zombie4.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 11: the level 2 shotgun at 4 per hit takes 3 hits (12).
	 */
	private void createZombie5() {
		Zombie5 zombie5 = new Zombie5(400, 400,
				resourcesManager.zombie5_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie5strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(5,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// Only zombie5 calls this on death, before its drop.
					stopLeachDamage4();
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie5);
        mZombie5 = zombie5;
        zombie5.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 13, the highest: level 4 twin pistols at 5 per hit need 3 hits (15).
	 */
	private void createZombie6() {
		Zombie6 zombie6 = new Zombie6(400, 400,
				resourcesManager.zombie6_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie6strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(6,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie6);
        mZombie6 = zombie6;
        zombie6.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 12: the level 1 pistol needs 12 hits.
	 */
	private void createZombie7() {
		Zombie7 zombie7 = new Zombie7(400, 400,
				resourcesManager.zombie7_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie7strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(7,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie7);
        mZombie7 = zombie7;
        zombie7.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Strength 10, the same as zombie4, but it changes its drawing order on every hit.
	 */
	private void createZombie8() {
		Zombie8 zombie8 = new Zombie8(400, 400,
				resourcesManager.zombie8_region, vbom) {
			
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}	
			}
			private void doThis(){
				// While the counter is positive, each counted hit gives zombie8 a z-index below
				// every one issued so far, then re-sorts, so it drops behind the other zombies.
				setZIndex(Math.abs(zIndexZombie));
				layerFive.sortChildren();
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombie8strength){
					shootInt = 0;
					checkUpdate=1;
					addXP(8,UserData.getInstance().getPlayersLevel());
					isTouched(setWeapon);
					// shotgunshell on ground / bullet
					if (setWeapon == 1 || setWeapon == 2){dropPisBullets(this.getX(),this.getY());} else
					dropShotBullets(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombie8);
        mZombie8 = zombie8;
        zombie8.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Placed at (startX, 400) with strength 1, so the first counted hit kills at every level. A
	 * bat gives no XP and calls dropItems instead of the ammo drops.
	 */
	private void createZombieBat(float startX, int intPath) {
		ZombieBat zombiebat = new ZombieBat(startX, 400,
				resourcesManager.zombiebat_region, vbom) {
			float damage; int checkUpdate=0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if (health <= 0) {
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if (shootInt == 1) {
				if (crossdot.collidesWith(this) && checkUpdate==0) { // hit 
					posX = cross.getX();
					posY = cross.getY();
					posYY=this.getY();
					posXX=this.getX();
					if(setWeapon == 1 && bulletsPistol>=0){hitPistol(posY);doThis();} // pistol
					if(setWeapon == 2 && bulletsPistol>=0){hitPistols(posY);doThis();} // pistols
					if(setWeapon == 3 && bulletsShotgun>=0){hitShotgun(posY);doThis();} // shotgun
					if(setWeapon == 4 && bulletsShotgun>=0){hitShotgun2(posY);doThis();} // shotgun2
				}
				}
			}
			private void doThis(){
				if (checkDamage == 1){checkDamage=0;damage+=bulletPower;}
				if(damage>=zombiebatstrength){
					shootInt = 0;
					checkUpdate=1;
					isTouched(setWeapon);
					dropItems(this.getX(),this.getY());
					Thread Timer = new Thread() {
						public void run() {
							try {
								sleep(1500);
								setVisible(false);
								setIgnoreUpdate(true);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					Timer.start();
		            kills++;
	        }
			}
		};
        layerFive.attachChild(zombiebat);
        mZombiebat = zombiebat;
        zombiebat.setZIndex(zIndexZombie);
        zIndexZombie--;
        layerFive.sortChildren();
	}
	
	/**
	 * Chooses a drop: cases 0 and 2 give pistol ammo, 1 a coin, 3 a life and 4 shotgun ammo, and
	 * the random range decides which are possible.
	 */
	private void dropItems(float x, float y) {
		int i;
		// && binds tighter than ||, so this branch runs if the second shotgun is owned, or if the
		// shotgun is owned with health at most 100, and it allows all five drops. With no shotgun
		// at full health only 0 to 2 come up, pistol ammo being twice as likely as a coin;
		// otherwise 0 to 3 adds the life.
		if(UserData.getInstance().getShotgun2() == 1 || UserData.getInstance().getShotgun() == 1 && health <= 100){
			i = new Random().nextInt(5);
		} else if(UserData.getInstance().getShotgun2() == 0 && UserData.getInstance().getShotgun() == 0 && health == 100){
			i = new Random().nextInt(3);
  	  		} else {
  	  			i = new Random().nextInt(4);
  	  		}
		
		  	  	  switch (i) {
		  	  	  case 0:
		  	  	  // Each drop rises 70 px in 0.3 s while growing from 0.2 to 0.5.
		  	  	  ammoPistol2.setScale(0.5f);
		  	  	  ScaleModifier scalemodifier3 = new ScaleModifier(0.3f,
		  	  	  0.2f, 0.5f);
		  	  	  MoveModifier modifier3 = new MoveModifier(0.3f, x, y, x,
		  	  	  y-70) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  // After landing, the touch area is removed and added again so the pickup can be
		  	  	  // tapped, and a 3 s delay on the scene parks it off-screen if nobody taps it.
		  	  	  unregisterTouchArea(ammoPistol2);
		  	  	  registerTouchArea(ammoPistol2);
		  	  	  DelayModifier waitmodifier = new DelayModifier(3) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  ammoPistol2.setPosition(-100, -100);
		  	  	  } };
		  	  	  registerEntityModifier(waitmodifier);
		  	  	  } };
		  	  	  ammoPistol2.registerEntityModifier(modifier3);
		  	  	  ammoPistol2.registerEntityModifier(scalemodifier3);
		  	  	  break;
		  	  	  case 1:
		  	  	  coin.setScale(0.5f);
		  	  	  ScaleModifier scalemodifier = new ScaleModifier(0.3f,
		  	  	  0.2f, 0.5f);
		  	  	  MoveModifier modifier = new MoveModifier(0.3f, x, y, x,
		  	  	  y-70) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  unregisterTouchArea(coin);
		  	  	  registerTouchArea(coin);
		  	  	  DelayModifier waitmodifier = new DelayModifier(3) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  coin.setPosition(-100, -100);
		  	  	  } };
		  	  	  registerEntityModifier(waitmodifier);
		  	  	  } };
		  	  	  coin.registerEntityModifier(modifier);
		  	  	  coin.registerEntityModifier(scalemodifier);
		  	  	  break;
		  	  	  case 2:
		  	  	  ammoPistol2.setScale(0.5f);
		  	  	  ScaleModifier scalemodifier4 = new ScaleModifier(0.3f,
		  	  	  0.2f, 0.5f);
		  	  	  MoveModifier modifier4 = new MoveModifier(0.3f, x, y, x,
		  	  	  y-70) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  unregisterTouchArea(ammoPistol2);
		  	  	  registerTouchArea(ammoPistol2);
		  	  	  DelayModifier waitmodifier = new DelayModifier(3) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  ammoPistol2.setPosition(-100, -100);
		  	  	  } };
		  	  	  registerEntityModifier(waitmodifier);
		  	  	  } };
		  	  	  ammoPistol2.registerEntityModifier(modifier4);
		  	  	  ammoPistol2.registerEntityModifier(scalemodifier4);
		  	  	  break;
		  	  	  case 3:
		  	  	  life.setScale(0.5f);
		  	  	  ScaleModifier scalemodifier2 = new ScaleModifier(0.3f,
		  	  	  0.2f, 0.5f);
		  	  	  MoveModifier modifier2 = new MoveModifier(0.3f, x, y, x,
		  	  	  y-70) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  unregisterTouchArea(life);
		  	  	  registerTouchArea(life);
		  	  	  DelayModifier waitmodifier = new DelayModifier(3) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  life.setPosition(-100, -100);
		  	  	  } };
		  	  	  registerEntityModifier(waitmodifier);
		  	  	  } };
		  	  	  life.registerEntityModifier(modifier2);
		  	  	  life.registerEntityModifier(scalemodifier2);
		  	  	  break;
		  	  	  case 4:
		  	  	  ammoShotgun2.setScale(0.5f);
		  	  	  ScaleModifier scalemodifier5 = new ScaleModifier(0.3f,
		  	  	  0.2f, 0.5f);
		  	  	  MoveModifier modifier5 = new MoveModifier(0.3f, x, y, x,
		  	  	  y-70) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  unregisterTouchArea(ammoShotgun2);
		  	  	  registerTouchArea(ammoShotgun2);
		  	  	  DelayModifier waitmodifier = new DelayModifier(3) {
		  	  	  @Override
		  	  	  protected void onModifierFinished(IEntity pItem) {
		  	  	  super.onModifierFinished(pItem);
		  	  	  ammoShotgun2.setPosition(-100, -100);
		  	  	  } };
		  	  	  registerEntityModifier(waitmodifier);
		  	  	  } };
		  	  	  ammoShotgun2.registerEntityModifier(modifier5);
		  	  	  ammoShotgun2.registerEntityModifier(scalemodifier5);
		  	  	  break;
		  	  	  }
	}
	
	/**
	 * Launches fireball kind 1 or 2 from (X, Y): over 3 s it grows from 3 to 8 times its size and
	 * moves to the screen centre. Four 0.05 s DelayModifiers then run one after another, each
	 * registering the next: tile 2 with fireballHit(kind), tile 3, tile 4, then reachEnd. Any
	 * other kind creates nothing.
	 */
	private void shootFireball(float X, float Y, int soortvuurbal) {
		switch(soortvuurbal){
		case 1:
		final Fireball fireball = new Fireball(X, Y,
				resourcesManager.fireball_region, vbom);
		ScaleModifier grow = new ScaleModifier(3, 3, 8);
		MoveModifier modifier = new MoveModifier(3, X, Y, 400, 240) {
			@Override
			protected void onModifierFinished(IEntity pItem){
				super.onModifierFinished(pItem);
		        DelayModifier waitmodifier = new DelayModifier(0.05f) {
		      	@Override
		      	protected void onModifierFinished(IEntity pItem) {
		          super.onModifierFinished(pItem);
		          fireball.setCurrentTileIndex(2);
		          fireball.fireballHit(1);
		          DelayModifier waitmodifier = new DelayModifier(0.05f) {
		      	@Override
			      	protected void onModifierFinished(IEntity pItem) {
			          super.onModifierFinished(pItem);
			          fireball.setCurrentTileIndex(3);
			          DelayModifier waitmodifier = new DelayModifier(0.05f) {
			      	@Override
				      	protected void onModifierFinished(IEntity pItem) {
				          super.onModifierFinished(pItem);
				          fireball.setCurrentTileIndex(4);
				          DelayModifier waitmodifier = new DelayModifier(0.05f) {
				      	@Override
					      	protected void onModifierFinished(IEntity pItem) {
					          super.onModifierFinished(pItem);
					          fireball.reachEnd();
				      	}
				      };
				      fireball.registerEntityModifier(waitmodifier);
			      	}
			      };
			      fireball.registerEntityModifier(waitmodifier);
		      	}
		      };
		      fireball.registerEntityModifier(waitmodifier);
	      	}
	      };
	      fireball.registerEntityModifier(waitmodifier);
	      	}
	      };
		fireball.registerEntityModifier(grow);
		fireball.registerEntityModifier(modifier);
		layerSix.attachChild(fireball);
        mFireball = fireball;
        // z-index 1 and a sort draw it above layerSix's children that keep the default z-index 0.
        fireball.setZIndex(1);
        layerSix.sortChildren();
		break;
		case 2:
			final Fireball fireball2 = new Fireball(X, Y,
					resourcesManager.fireball2_region, vbom);
			ScaleModifier grow2 = new ScaleModifier(3, 3, 8);
			MoveModifier modifier2 = new MoveModifier(3, X, Y, 400, 240) {
				@Override
				protected void onModifierFinished(IEntity pItem){
					super.onModifierFinished(pItem);
			        DelayModifier waitmodifier = new DelayModifier(0.05f) {
			      	@Override
			      	protected void onModifierFinished(IEntity pItem) {
			          super.onModifierFinished(pItem);
			          fireball2.setCurrentTileIndex(2);
			          fireball2.fireballHit(2);
			          DelayModifier waitmodifier = new DelayModifier(0.05f) {
			      	@Override
				      	protected void onModifierFinished(IEntity pItem) {
				          super.onModifierFinished(pItem);
				          fireball2.setCurrentTileIndex(3);
				          DelayModifier waitmodifier = new DelayModifier(0.05f) {
				      	@Override
					      	protected void onModifierFinished(IEntity pItem) {
					          super.onModifierFinished(pItem);
					          fireball2.setCurrentTileIndex(4);
					          DelayModifier waitmodifier = new DelayModifier(0.05f) {
					      	@Override
						      	protected void onModifierFinished(IEntity pItem) {
						          super.onModifierFinished(pItem);
						          fireball2.reachEnd();
					      	}
					      };
					      fireball2.registerEntityModifier(waitmodifier);
				      	}
				      };
				      fireball2.registerEntityModifier(waitmodifier);
			      	}
			      };
			      fireball2.registerEntityModifier(waitmodifier);
		      	}
		      };
		      fireball2.registerEntityModifier(waitmodifier);
		      	}
		      };
			fireball2.registerEntityModifier(grow2);
			fireball2.registerEntityModifier(modifier2);
			layerSix.attachChild(fireball2);
	        mFireball2 = fireball2;
	        fireball2.setZIndex(1);
	        layerSix.sortChildren();
			break;
		}
	}
	
	/**
	 * Invisible sprite used only for its per-frame update. That update turns the static request
	 * flags into scene actions on the update thread and clears each flag it handles.
	 */
	private void createHart() {
		Sprite hart = new Sprite(400, 240, resourcesManager.hart_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				switch (shotCounter) { case 1: fail2(1); shotCounter = 0; break;
				}
				switch (fireballCounter) {
				case 1: shootFireball(fireballX, fireballY, 1); fireballCounter = 0; break;
				case 2: shootFireball(fireballX, fireballY, 2); fireballCounter = 0; break;
				}
				switch (reachEnd) {
				case 1: fail2(2); reachEnd=0; break;
				}
				switch (leachCounter) {
				case 1: fail2(3); leachCounter=0; break;
				case 2: leachCounter=0; break;
				}
				switch (lostsoulCounter) {
				case 1: fail2(2); lostsoulCounter=0; break;
				}
				// Shows the buy button when money is at least 25 and either ammo count is 0: 30
				// money with an empty pistol shows it, and 20 money never does.
				if (UserData.getInstance().getMoney() >= 25 && (bulletsPistol == 0 || bulletsShotgun == 0)) {
					buyammo.setPosition(710, 240);
				} else buyammo.setPosition(-100, -100);
			}
		};
		hart.setScale(0.2f);
		hart.setVisible(false);
		layerFive.attachChild(hart);
	}
	
	/**
	 * Sets the face from health, then attaches the overlay for mNumber: 0 level-up, 1 Fail2, 2
	 * Fail, 3 leach, 4 heal, 5 coin. Each call makes a new overlay on layerFive, and other values
	 * add none.
	 */
	public void fail2(int mNumber) {

		// Health bands: at most 1 shows tile 25 with no animation. Each 20-point band up to 100
		// shows one still tile (24, 19, 14, 9, 4), then after 0.6 s loops the four tiles below it
		// at 800 ms each. Health 55 shows tile 14, then loops 10 to 13, and health above 100
		// leaves the face as it was.
		if (health <= 1){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(25);
		} else if (health <= 20){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(24);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// Only the band's four entries are 800 ms; the other 22 of the 26 stay 0.
					long[] frameDurations = new long[26];
					frameDurations[20] = 800;
					frameDurations[21] = 800;
					frameDurations[22] = 800;
					frameDurations[23] = 800;
					mFace.animate(frameDurations);
				}
			};
			mFace.registerEntityModifier(waitmodifier);
		} else if (health <= 40){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(19);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					long[] frameDurations = new long[26];
					frameDurations[15] = 800;
					frameDurations[16] = 800;
					frameDurations[17] = 800;
					frameDurations[18] = 800;
					mFace.animate(frameDurations);
				}
			};
			mFace.registerEntityModifier(waitmodifier);
		} else if (health <= 60){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(14);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					long[] frameDurations = new long[26];
					frameDurations[10] = 800;
					frameDurations[11] = 800;
					frameDurations[12] = 800;
					frameDurations[13] = 800;
					mFace.animate(frameDurations);
				}
			};
			mFace.registerEntityModifier(waitmodifier);
		} else if (health <= 80){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(9);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					long[] frameDurations = new long[26];
					frameDurations[5] = 800;
					frameDurations[6] = 800;
					frameDurations[7] = 800;
					frameDurations[8] = 800;
					mFace.animate(frameDurations);
				}
			};
			mFace.registerEntityModifier(waitmodifier);
		} else if (health <= 100){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(4);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					long[] frameDurations = new long[26];
					frameDurations[0] = 800;
					frameDurations[1] = 800;
					frameDurations[2] = 800;
					frameDurations[3] = 800;
					mFace.animate(frameDurations);
				}
			};
			mFace.registerEntityModifier(waitmodifier);
		}

		switch (mNumber) {
		case 0:	  
			failLevelUp = new FailLevelUp(400, 240,
					resourcesManager.bloodframelevelup_region, vbom);
			layerFive.attachChild(failLevelUp);
			break;
		case 1:
			fail2 = new Fail2(400, 240, resourcesManager.bloodframe2_region, vbom);
			layerFive.attachChild(fail2);
			break;
		case 2:
			fail = new Fail(400, 240, resourcesManager.bloodframe_region, vbom);
			layerFive.attachChild(fail);
			break;
		case 3:
			failLeach = new FailLeach(400, 240,
					resourcesManager.bloodframeleach_region, vbom);
			layerFive.attachChild(failLeach);
			break;
		case 4:
			failHeal = new FailHeal(400, 240,
					resourcesManager.bloodframeheal_region, vbom);
			layerFive.attachChild(failHeal);
			break;
		case 5:
			failCoin = new FailCoin(400, 240,
					resourcesManager.bloodframecoin_region, vbom);
			layerFive.attachChild(failCoin);
			break;
		}
	}
	
	/**
	 * The first press pauses as the pause button does and also hides that button. Once
	 * checkBackKey is 1, the next press saves XP, resets health and loads the stage menu.
	 */
	@Override
	public void onBackKeyPressed() {
		if (checkBackKey == 0) {
			pause.setVisible(false);
			layerSix.setVisible(false);
			layerFive.setVisible(false);
			setChildScene(pauseScene(), false, true, true);
			checkBackKey = 1;
		} else if (checkBackKey == 1) {
			UserData.getInstance().setPlayersXP(xp);
			health = 100;
			SceneManager.getInstance().loadMenuStage4(engine);
			camera.setCenter(400, 240);
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_STAGE1;
	}

	/**
	 * Drops the HUD, then detaches and disposes on the update thread, where the scene graph is
	 * walked, and removes the weapon icons' touch areas.
	 */
	@Override
	public void disposeScene() {
		camera.setHUD(null);
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(wallpaper);
				detachChild(border);
				detachChild(bag);
				detachChild(safe);
				detachChild(layer);
				detachChild(pistol);
				detachChild(pistol2);
				detachChild(pistol3);
				detachChild(shotgun);
				detachChild(shotgun2);
				detachChild(pistolicon);
				detachChild(pistolsicon);
				detachChild(shotgunicon);
				detachChild(shotgun2icon);
				detachChild(fail);
				detachChild(fail2);

				wallpaper.dispose();
				border.dispose();
				layer.dispose();
				pistol.dispose();
				pistolicon.dispose();
				pistolsicon.dispose();
			}
		});
		unregisterTouchArea(pistolicon);
		unregisterTouchArea(pistolsicon);
		unregisterTouchArea(shotgunicon);
		unregisterTouchArea(shotgun2icon);
	}

	/**
	 * Builds a new pause menu on each call: Continue (ID 1) right of centre and Menu (ID 2) left
	 * of it, over a transparent background.
	 */
	private MenuScene pauseScene() {
		final MenuScene pauseGame = new MenuScene(camera);
		final SpriteMenuItem btnPlay = new SpriteMenuItem(1,
				resourcesManager.continue_region, vbom);
		btnPlay.setPosition(420 + (btnPlay.getWidth()) / 2, 140);
		pauseGame.addMenuItem(btnPlay);

		final SpriteMenuItem btnMenu = new SpriteMenuItem(2,
				resourcesManager.menu_region, vbom);
		btnMenu.setPosition(380 - (btnMenu.getWidth()) / 2, 140);
		pauseGame.addMenuItem(btnMenu);

		gamepaused = new Text(400, 380, resourcesManager.gameFont, "Game paused",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		gamepaused.setScale(2f);
		pauseGame.attachChild(gamepaused);

		pauseGame.setBackgroundEnabled(false);

		pauseGame.setOnMenuItemClickListener(this);
		return pauseGame;
	}

	/**
	 * Game-over menu: Reload (ID 3) and Menu (ID 2), with the dead face and a message.
	 */
	private MenuScene gameoverScene() {
		final MenuScene gameoverGame = new MenuScene(camera);
		final SpriteMenuItem btnReload = new SpriteMenuItem(3,
				resourcesManager.reload_region, vbom);
		btnReload.setPosition(420 + (btnReload.getWidth()) / 2, 110);
		gameoverGame.addMenuItem(btnReload);

		final SpriteMenuItem btnMenu = new SpriteMenuItem(2,
				resourcesManager.menu_region, vbom);
		btnMenu.setPosition(380 - (btnMenu.getWidth()) / 2, 110);
		gameoverGame.addMenuItem(btnMenu);

		deadface = new Sprite(400, 250, resourcesManager.deadface_region,
				vbom);
		deadface.setScale(0.8f);
		gameoverGame.attachChild(deadface);

		youhavelost = new Text(400, 380, resourcesManager.gameFont, "You are dead, soldier ",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		youhavelost.setScale(2f);
		gameoverGame.attachChild(youhavelost);

		gameoverGame.setBackgroundEnabled(false);

		gameoverGame.setOnMenuItemClickListener(this);
		return gameoverGame;
	}

	/**
	 * Level-complete menu: Continue, Menu and Next (ID 4), plus a coin that pays 50 once, because
	 * its touch area is removed on the first tap. Building it sets checkBackKey to 1 and, when
	 * UserData's stage is 4, calls setStage.
	 */
	private MenuScene completeScene() {
		checkBackKey = 1;

		final MenuScene levelcompleteGame = new MenuScene(camera);
		final SpriteMenuItem btnPlay = new SpriteMenuItem(1,
				resourcesManager.continue_region, vbom);
		btnPlay.setPosition(460 + (btnPlay.getWidth()) / 2, 140);
		levelcompleteGame.addMenuItem(btnPlay);

		final SpriteMenuItem btnMenu = new SpriteMenuItem(2,
				resourcesManager.menu_region, vbom);
		btnMenu.setPosition(340 - (btnMenu.getWidth()) / 2, 140);
		levelcompleteGame.addMenuItem(btnMenu);

		final SpriteMenuItem btnNext = new SpriteMenuItem(4,
				resourcesManager.next_region, vbom);
		btnNext.setPosition(400, 140);
		levelcompleteGame.addMenuItem(btnNext);

		greatjob = new Text(400, 380, resourcesManager.gameFont, "Great job Soldier",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		greatjob.setScale(2f);
		levelcompleteGame.attachChild(greatjob);
		
		collectreward = new Text(400, 300, resourcesManager.gameFont, "Collect your reward",
				new TextOptions(HorizontalAlign.CENTER), vbom);
		collectreward.setScale(1f);
		levelcompleteGame.attachChild(collectreward);
		
		coinreward = new Sprite(400, 230, resourcesManager.coin_region,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					UserData.getInstance().setMoney(50);
					resourcesManager.coin.play();
					levelcompleteGame.unregisterTouchArea(coinreward);
					setVisible(false);
					collectreward.setVisible(false);
				}
				return true;
			}
		};
		coinreward.setScale(0.5f);
		levelcompleteGame.registerTouchArea(coinreward);
		levelcompleteGame.attachChild(coinreward);
		
		if (UserData.getInstance().getStage() == 4) {
			UserData.getInstance().setStage();
		}
		levelcompleteGame.setBackgroundEnabled(false);

		levelcompleteGame.setOnMenuItemClickListener(this);
		return levelcompleteGame;
	}

	/**
	 * Acts only while a menu is the child scene, and returns false for unknown IDs so they count
	 * as unhandled.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case 1:
			// Continue clears the menu, shows the layers again, restores the stick as child scene
			// and sets the back key to pause again.
			if (this.hasChildScene()) {
				this.clearChildScene();
				pause.setVisible(true);
				layerSix.setVisible(true);
				layerFive.setVisible(true);
				setChildScene(mController);
				checkBackKey = 0;
			}
			return true;
		case 2:
			// Menu saves XP, resets the static health and loads the stage menu with the camera
			// recentred.
			if (this.hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				health=100;
				SceneManager.getInstance().loadMenuStage4(engine);
				camera.setCenter(400, 240);
			}
			return true;
		case 3:
			// Reload saves XP and calls reloadStage4, then resets health, which the new scene
			// instance shares because the field is static.
			if (this.hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				SceneManager.getInstance().reloadStage4(engine);
				health=100;
			}
			return true;
		case 4:
			// Next saves XP, resets health and calls load4to5.
			if (this.hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().load4to5(engine);
			}
			return true;
		default:
			return false;
		}
	}
}
