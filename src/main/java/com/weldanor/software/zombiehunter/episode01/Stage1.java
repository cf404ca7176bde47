/*
 * Runs one timed stage as an AndEngine scene. After a countdown, timers spawn zombies and bats
 * into one layer. The player steers a crosshair with an on-screen stick and taps a shoot button,
 * and each enemy's per-frame update checks whether the crosshair dot hit it during the short shot
 * window. Firing, weapon switching and hits share fields such as setWeapon, shootInt, checkDamage,
 * the ammo counts and xp, and a hidden sprite polls static event flags every frame. createScene
 * must run first, since everything attaches to its layers. The 120-second clock or zero health
 * ends play with a menu.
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
 * Scene whose own onMenuItemClicked serves the pause, game-over and completion menus it builds;
 * each of those menus registers this instance as its click listener.
 */
public class Stage1 extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	private HUD gameHUD;
	private Sprite wallpaper, border, layer, schaduw, bag, safe;
	private Face mFace;
	/**
	 * cross is the moving crosshair and crossdot its child sprite; enemies test collision against
	 * crossdot, so the hit area is the dot rather than the whole crosshair image.
	 */
	private Sprite pistolicon, pistolsicon, shotgunicon, shotgun2icon, pause, cross, crossdot, shoot;
	/**
	 * The weapon sprites share one on-screen slot: the active one rests at a positive y and the
	 * others wait at y -100. pistol2 and pistol3 are the left and right halves of the dual-pistol
	 * weapon and are always moved together.
	 */
	private AnimatedSprite pistol, pistol2, pistol3, shotgun, shotgun2;
	/**
	 * Attached to the scene in order one to six, so each layer draws over the ones before it.
	 * layerOne holds the wallpaper, layerTwo an overlay sprite, layerFive the enemies, blood,
	 * pickups and overlays, and layerSix the HUD, weapons and crosshair, which therefore draw
	 * above every enemy.
	 */
	private Entity layerOne, layerTwo, layerThree, layerFour, layerFive, layerSix;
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
	 * Read from UserData once, when the scene object is built. Kills add to it and the XP bar
	 * resets it at 200. It is written back to UserData only when the stage is left through a menu
	 * item or the back key.
	 */
	private float xp = UserData.getInstance().getPlayersXP();
	private Fireball mFireball, mFireball2;
	private HitBlood mHitBlood;
	private HitBloodRifle mHitBloodRifle;
	private HitBloodShotgun mHitBloodShotgun, mHitBloodShotgun2;
	private Sprite bulletpistol, bulletshotgun, ammoPistol, ammoShotgun, ammoPistol2, ammoShotgun2, coin, life; 
	private Sprite three, two, one, start, getready;
	private Sprite coinreward, buyammo, deadface;
	private Fail fail;
	private Fail2 fail2;
	private FailLeach failLeach;
	private FailHeal failHeal;
	private FailCoin failCoin;
	private FailLevelUp failLevelUp;
	private Text collectreward, youhavelost, greatjob;
	private Text healthtext, pisbul, shotbul, xptext, gamepaused, leveltext;
	private Text xptext2; 
	private Sprite healthbar, xpbar, healthkader, xpkader;
	/**
	 * Incremented once for each enemy whose accumulated damage reaches its strength.
	 */
	private int kills;
	
	
	
	/* FOR BULLETS/SHOOTING */
	
	private float zombie1strength = 2.0f;
	private float zombie2strength = 2.5f;
	private float zombie3strength = 3.0f;
	private float zombie4strength = 3.5f;
	private float zombie5strength = 4.5f;
	private float zombie6strength = 6.0f;
	private float zombie7strength = 5.0f;
	private float zombie8strength = 4.0f;
	
	/**
	 * Below every bulletPower in the setWeaponPower table, so any hit that adds damage downs a
	 * bat.
	 */
	private float zombiebatstrength = 1.0f;
	
	/**
	 * Active weapon: 1 pistol, 2 dual pistols, 3 shotgun, 4 second shotgun. Value 5 marks a firing
	 * or switching animation in progress. shoot(), the changeTo methods and the shoot button match
	 * only 1 to 4, so they do nothing until the running thread restores a weapon number.
	 */
	private int setWeapon = 1;
	/**
	 * Damage that one registered hit adds; setWeaponPower recomputes it when the weapon changes or
	 * the player levels up.
	 */
	private float bulletPower;
	/**
	 * Set to 1 for about 100 ms per shot by the shoot button's thread, and enemy updates test the
	 * crosshair for a hit only while it is 1. A kill sets it back to 0 at once, so the same shot
	 * cannot down a second enemy.
	 */
	private int shootInt = 0;
	private int bulletsPistol;
	private int bulletsShotgun;
	/**
	 * Crosshair position (posX, posY) and enemy position (posXX, posYY), captured when a hit is
	 * seen. The hit methods place the blood splash at their midpoint and scale it by posY.
	 */
	private float posX;
	private float posY;
	private float posXX;
	private float posYY;
	/**
	 * One-shot damage token. The shoot button sets it to 1, and the first enemy doThis that sees
	 * it clears it before adding bulletPower. Without it a shot would add damage on every frame of
	 * the window and to every overlapping enemy.
	 */
	private int checkDamage = 0;
	/**
	 * Static, so it outlives this scene instance and can be changed through setMyHealth. Each path
	 * that leaves the stage through a menu item or the back key sets it back to 100, so the next
	 * stage starts at full health.
	 */
	public static float health = 100.0f;
	float mHealth = health;
	/**
	 * Seconds left in the stage. CountdownTimer lowers it by one each second, and the stage ends
	 * when it reaches 0.
	 */
	private int time = 120;
	
	private int switchint = 0;
	
	private Vibrator v;
	
	/**
	 * Static event flags. A setter raises a flag, and the hidden heart sprite's per-frame update
	 * in createHart acts on it and resets it to 0, so the resulting overlay or fireball work runs
	 * in this scene's update pass.
	 */
	public static int shotCounter = 0;
	public static int fireballCounter = 0;
	private static int reachEnd = 0;
	private static int leachCounter = 0;
	private static int lostsoulCounter = 0;
	private static float fireballX, fireballY;
	
	/**
	 * Kept in fields so the callbacks can refer to their own handler: FaseOneTimer retimes itself
	 * and CountdownTimer unregisters itself.
	 */
	private TimerHandler CountdownTimer, FaseOneTimer, FlyBatTimer;
	/* SET BACKKEY PRESSED BUTTON */
	private int checkBackKey = 0;
	private int lastRand = 1;
	private Thread LevelTimer;
	/**
	 * Static accessor, so enemy updates and any other holder of the class read the one shared
	 * health value.
	 */
	public static float getMyHealth() {
		return health;
	}
	
	/**
	 * Subtracts the argument, so a positive value is damage and a negative value heals. The life
	 * pickup passes -50, which turns 70 into 120; its handler then clamps that to 100, since no
	 * clamp happens here.
	 */
	public static void setMyHealth(float pHealth) {
		health = health-pHealth;
	}
	
	public static int getMyShotCounter() {
		return shotCounter;
	}
	
	/**
	 * Raises the hit flag. The heart poller then shows the shot overlay through fail2(1) and
	 * clears the flag on its next update.
	 */
	public static void setMyShotCounter() {
		shotCounter = 1;
	}
	
	public static int getMyFireballCounter() {
		return fireballCounter;
	}
	/**
	 * Records the fireball kind and where it starts. The poller handles kinds 1 and 2 by calling
	 * shootFireball with the stored origin and then clears the kind; any other kind stays stored
	 * and matches neither case.
	 */
	public static void setMyFireballCounter(float X, float Y, int soortvuurbal) {
		fireballCounter = soortvuurbal;
		fireballX = X;
		fireballY = Y;
	}
	
	public static int getReachEnd() {
		return reachEnd;
	}
	/**
	 * Polled by the heart sprite, which answers it with fail2(2).
	 */
	public static void setReachEnd() {
		reachEnd = 1;
	}
	
	public static int getLeachCounter() {
		return leachCounter;
	}
	/**
	 * Kind 1 makes the poller show the leach overlay through fail2(3); kind 2 is cleared without
	 * an overlay.
	 */
	public static void setLeachCounter(int i) {
		leachCounter = i;
	}
	public static int getLostSoulCounter() {
		return lostsoulCounter;
	}
	/**
	 * Shares the reach-end overlay: the poller also answers it with fail2(2).
	 */
	public static void setLostSoulCounter() {
		lostsoulCounter = 1;
	}
	/**
	 * Alternates between 1 and 2 across shots of weapon 4. A shot at 1 plays the short fire
	 * animation and sets 2; a shot at 2 adds the reload animation and sets 1 again.
	 */
	private int shotgun2count = 1;
	/**
	 * Looks up bulletPower from the player's level (1 to 19) and the weapon number. The table
	 * follows a pattern: the pistol gives half of (level plus one), the dual pistols level plus
	 * one, and both shotguns level plus two, so level 5 gives 3, 6 and 7. A level outside 1 to 19,
	 * or a weapon number outside 1 to 4 such as the busy value 5, leaves bulletPower unchanged.
	 */
	private void setWeaponPower(int weaponnumber) {
		switch(UserData.getInstance().getPlayersLevel()) {
		case 1:
			if(weaponnumber==1) {
				bulletPower = 1;
			}
			else if(weaponnumber==2) {
				bulletPower = 2;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 3;
			}
			break;
		case 2:
			if(weaponnumber==1) {
				bulletPower = 1.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 3;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 4;
			}
			break;
		case 3:
			if(weaponnumber==1) {
				bulletPower = 2;
			}
			else if(weaponnumber==2) {
				bulletPower = 4;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 5;
			}
			break;
		case 4:
			if(weaponnumber==1) {
				bulletPower = 2.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 5;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 6;
			}
			break;
		case 5:
			if(weaponnumber==1) {
				bulletPower = 3;
			}
			else if(weaponnumber==2) {
				bulletPower = 6;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 7;
			}
			break;
		case 6:
			if(weaponnumber==1) {
				bulletPower = 3.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 7;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 8;
			}
			break;
		case 7:
			if(weaponnumber==1) {
				bulletPower = 4;
			}
			else if(weaponnumber==2) {
				bulletPower = 8;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 9;
			}
			break;
		case 8:
			if(weaponnumber==1) {
				bulletPower = 4.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 9;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 10;
			}
			break;
		case 9:
			if(weaponnumber==1) {
				bulletPower = 5;
			}
			else if(weaponnumber==2) {
				bulletPower = 10;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 11;
			}
			break;
		case 10:
			if(weaponnumber==1) {
				bulletPower = 5.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 11;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 12;
			}
			break;
		case 11:
			if(weaponnumber==1) {
				bulletPower = 6;
			}
			else if(weaponnumber==2) {
				bulletPower = 12;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 13;
			}
			break;
		case 12:
			if(weaponnumber==1) {
				bulletPower = 6.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 13;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 14;
			}
			break;
		case 13:
			if(weaponnumber==1) {
				bulletPower = 7;
			}
			else if(weaponnumber==2) {
				bulletPower = 14;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 15;
			}
			break;
		case 14:
			if(weaponnumber==1) {
				bulletPower = 7.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 15;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 16;
			}
			break;
		case 15:
			if(weaponnumber==1) {
				bulletPower = 8;
			}
			else if(weaponnumber==2) {
				bulletPower = 16;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 17;
			}
			break;
		case 16:
			if(weaponnumber==1) {
				bulletPower = 8.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 17;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 18;
			}
			break;
		case 17:
			if(weaponnumber==1) {
				bulletPower = 9;
			}
			else if(weaponnumber==2) {
				bulletPower = 18;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 19;
			}
			break;
		case 18:
			if(weaponnumber==1) {
				bulletPower = 9.5f;
			}
			else if(weaponnumber==2) {
				bulletPower = 19;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 20;
			}
			break;
		case 19:
			if(weaponnumber==1) {
				bulletPower = 10;
			}
			else if(weaponnumber==2) {
				bulletPower = 20;
			}
			else if(weaponnumber==3 || weaponnumber==4) {
				bulletPower = 21;
			}
			break;
		}
	}
	/**
	 * Synchronized read of bulletPower. Enemy and layer updates call it each frame, while the
	 * doThis methods read the field directly when they add damage.
	 */
	private synchronized float getBulletPower() {
		return bulletPower;
	}
	
	/**
	 * Adds the XP reward for downing enemy kind zombienumber (1 to 9) at the given player level.
	 * Rewards fall as the level rises: a Zombie1 gives 10 at level 1, 2 from level 5 to 13, 1 at
	 * level 14 and nothing from level 15 on, and every kind gives 0 at level 19. Kinds or levels
	 * outside the table add nothing.
	 */
	private void addXP(int zombienumber, int level) {
		switch(level) {
		case 1:
			if(zombienumber==1) {
				xp+=10;
			}
			else if(zombienumber==2) {
				xp+=15;
			}
			else if(zombienumber==3) {
				xp+=20;
			}
			else if(zombienumber==4) {
				xp+=25;
			}
			else if(zombienumber==5) {
				xp+=30;
			}
			else if(zombienumber==6) {
				xp+=35;
			}
			else if(zombienumber==7) {
				xp+=40;
			}
			else if(zombienumber==8) {
				xp+=45;
			}
			else if(zombienumber==9) {
				xp+=50;
			}
			break;
		case 2:
			if(zombienumber==1) {
				xp+=8;
			}
			else if(zombienumber==2) {
				xp+=10;
			}
			else if(zombienumber==3) {
				xp+=15;
			}
			else if(zombienumber==4) {
				xp+=20;
			}
			else if(zombienumber==5) {
				xp+=25;
			}
			else if(zombienumber==6) {
				xp+=30;
			}
			else if(zombienumber==7) {
				xp+=35;
			}
			else if(zombienumber==8) {
				xp+=40;
			}
			else if(zombienumber==9) {
				xp+=45;
			}
			break;
		case 3:
			if(zombienumber==1) {
				xp+=6;
			}
			else if(zombienumber==2) {
				xp+=8;
			}
			else if(zombienumber==3) {
				xp+=10;
			}
			else if(zombienumber==4) {
				xp+=15;
			}
			else if(zombienumber==5) {
				xp+=20;
			}
			else if(zombienumber==6) {
				xp+=25;
			}
			else if(zombienumber==7) {
				xp+=30;
			}
			else if(zombienumber==8) {
				xp+=35;
			}
			else if(zombienumber==9) {
				xp+=40;
			}
			break;
		case 4:
			if(zombienumber==1) {
				xp+=4;
			}
			else if(zombienumber==2) {
				xp+=6;
			}
			else if(zombienumber==3) {
				xp+=8;
			}
			else if(zombienumber==4) {
				xp+=10;
			}
			else if(zombienumber==5) {
				xp+=15;
			}
			else if(zombienumber==6) {
				xp+=20;
			}
			else if(zombienumber==7) {
				xp+=25;
			}
			else if(zombienumber==8) {
				xp+=30;
			}
			else if(zombienumber==9) {
				xp+=35;
			}
			break;
		case 5:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=4;
			}
			else if(zombienumber==3) {
				xp+=6;
			}
			else if(zombienumber==4) {
				xp+=8;
			}
			else if(zombienumber==5) {
				xp+=10;
			}
			else if(zombienumber==6) {
				xp+=15;
			}
			else if(zombienumber==7) {
				xp+=20;
			}
			else if(zombienumber==8) {
				xp+=25;
			}
			else if(zombienumber==9) {
				xp+=30;
			}
			break;
		case 6:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=4;
			}
			else if(zombienumber==3) {
				xp+=5;
			}
			else if(zombienumber==4) {
				xp+=6;
			}
			else if(zombienumber==5) {
				xp+=8;
			}
			else if(zombienumber==6) {
				xp+=10;
			}
			else if(zombienumber==7) {
				xp+=15;
			}
			else if(zombienumber==8) {
				xp+=20;
			}
			else if(zombienumber==9) {
				xp+=25;
			}
			break;
		case 7:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=3;
			}
			else if(zombienumber==3) {
				xp+=4;
			}
			else if(zombienumber==4) {
				xp+=6;
			}
			else if(zombienumber==5) {
				xp+=7;
			}
			else if(zombienumber==6) {
				xp+=9;
			}
			else if(zombienumber==7) {
				xp+=10;
			}
			else if(zombienumber==8) {
				xp+=15;
			}
			else if(zombienumber==9) {
				xp+=20;
			}
			break;
		case 8:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=3;
			}
			else if(zombienumber==3) {
				xp+=4;
			}
			else if(zombienumber==4) {
				xp+=5;
			}
			else if(zombienumber==5) {
				xp+=7;
			}
			else if(zombienumber==6) {
				xp+=8;
			}
			else if(zombienumber==7) {
				xp+=9;
			}
			else if(zombienumber==8) {
				xp+=10;
			}
			else if(zombienumber==9) {
				xp+=15;
			}
			break;
		case 9:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=3;
			}
			else if(zombienumber==3) {
				xp+=4;
			}
			else if(zombienumber==4) {
				xp+=5;
			}
			else if(zombienumber==5) {
				xp+=6;
			}
			else if(zombienumber==6) {
				xp+=7;
			}
			else if(zombienumber==7) {
				xp+=8;
			}
			else if(zombienumber==8) {
				xp+=9;
			}
			else if(zombienumber==9) {
				xp+=10;
			}
			break;
		case 10:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=2;
			}
			else if(zombienumber==3) {
				xp+=3;
			}
			else if(zombienumber==4) {
				xp+=4;
			}
			else if(zombienumber==5) {
				xp+=5;
			}
			else if(zombienumber==6) {
				xp+=6;
			}
			else if(zombienumber==7) {
				xp+=7;
			}
			else if(zombienumber==8) {
				xp+=8;
			}
			else if(zombienumber==9) {
				xp+=9;
			}
			break;
		case 11:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=2;
			}
			else if(zombienumber==3) {
				xp+=2;
			}
			else if(zombienumber==4) {
				xp+=3;
			}
			else if(zombienumber==5) {
				xp+=4;
			}
			else if(zombienumber==6) {
				xp+=5;
			}
			else if(zombienumber==7) {
				xp+=6;
			}
			else if(zombienumber==8) {
				xp+=7;
			}
			else if(zombienumber==9) {
				xp+=8;
			}
			break;
		case 12:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=2;
			}
			else if(zombienumber==3) {
				xp+=2;
			}
			else if(zombienumber==4) {
				xp+=2;
			}
			else if(zombienumber==5) {
				xp+=3;
			}
			else if(zombienumber==6) {
				xp+=4;
			}
			else if(zombienumber==7) {
				xp+=5;
			}
			else if(zombienumber==8) {
				xp+=6;
			}
			else if(zombienumber==9) {
				xp+=7;
			}
			break;
		case 13:
			if(zombienumber==1) {
				xp+=2;
			}
			else if(zombienumber==2) {
				xp+=2;
			}
			else if(zombienumber==3) {
				xp+=2;
			}
			else if(zombienumber==4) {
				xp+=2;
			}
			else if(zombienumber==5) {
				xp+=2;
			}
			else if(zombienumber==6) {
				xp+=3;
			}
			else if(zombienumber==7) {
				xp+=4;
			}
			else if(zombienumber==8) {
				xp+=5;
			}
			else if(zombienumber==9) {
				xp+=6;
			}
			break;
		case 14:
			if(zombienumber==1) {
				xp+=1;
			}
			else if(zombienumber==2) {
				xp+=1;
			}
			else if(zombienumber==3) {
				xp+=1;
			}
			else if(zombienumber==4) {
				xp+=1;
			}
			else if(zombienumber==5) {
				xp+=2;
			}
			else if(zombienumber==6) {
				xp+=2;
			}
			else if(zombienumber==7) {
				xp+=3;
			}
			else if(zombienumber==8) {
				xp+=4;
			}
			else if(zombienumber==9) {
				xp+=5;
			}
			break;
		case 15:
			if(zombienumber==1) {
				xp+=0;
			}
			else if(zombienumber==2) {
				xp+=0;
			}
			else if(zombienumber==3) {
				xp+=0;
			}
			else if(zombienumber==4) {
				xp+=0;
			}
			else if(zombienumber==5) {
				xp+=0;
			}
			else if(zombienumber==6) {
				xp+=1;
			}
			else if(zombienumber==7) {
				xp+=2;
			}
			else if(zombienumber==8) {
				xp+=3;
			}
			else if(zombienumber==9) {
				xp+=4;
			}
			break;
		case 16:
			if(zombienumber==1) {
				xp+=0;
			}
			else if(zombienumber==2) {
				xp+=0;
			}
			else if(zombienumber==3) {
				xp+=0;
			}
			else if(zombienumber==4) {
				xp+=0;
			}
			else if(zombienumber==5) {
				xp+=0;
			}
			else if(zombienumber==6) {
				xp+=0;
			}
			else if(zombienumber==7) {
				xp+=1;
			}
			else if(zombienumber==8) {
				xp+=2;
			}
			else if(zombienumber==9) {
				xp+=3;
			}
			break;
		case 17:
			if(zombienumber==1) {
				xp+=0;
			}
			else if(zombienumber==2) {
				xp+=0;
			}
			else if(zombienumber==3) {
				xp+=0;
			}
			else if(zombienumber==4) {
				xp+=0;
			}
			else if(zombienumber==5) {
				xp+=0;
			}
			else if(zombienumber==6) {
				xp+=0;
			}
			else if(zombienumber==7) {
				xp+=0;
			}
			else if(zombienumber==8) {
				xp+=1;
			}
			else if(zombienumber==9) {
				xp+=2;
			}
			break;
		case 18:
			if(zombienumber==1) {
				xp+=0;
			}
			else if(zombienumber==2) {
				xp+=0;
			}
			else if(zombienumber==3) {
				xp+=0;
			}
			else if(zombienumber==4) {
				xp+=0;
			}
			else if(zombienumber==5) {
				xp+=0;
			}
			else if(zombienumber==6) {
				xp+=0;
			}
			else if(zombienumber==7) {
				xp+=0;
			}
			else if(zombienumber==8) {
				xp+=0;
			}
			else if(zombienumber==9) {
				xp+=1;
			}
			break;
		case 19:
			if(zombienumber==1) {
				xp+=0;
			}
			else if(zombienumber==2) {
				xp+=0;
			}
			else if(zombienumber==3) {
				xp+=0;
			}
			else if(zombienumber==4) {
				xp+=0;
			}
			else if(zombienumber==5) {
				xp+=0;
			}
			else if(zombienumber==6) {
				xp+=0;
			}
			else if(zombienumber==7) {
				xp+=0;
			}
			else if(zombienumber==8) {
				xp+=0;
			}
			else if(zombienumber==9) {
				xp+=0;
			}
			break;
		}
	}


	/**
	 * Builds the hidden debug text and the XP bar with its frame; the level-up check itself lives
	 * in the XP bar's per-frame update. createObstacles attaches the bar and frame to layerSix
	 * later, so this must run before that method.
	 */
	private void checkXP() {
		
		  // AndEngine sizes a Text's glyph buffer from its initial string, so this long
		  // placeholder reserves room for the debug line written on every frame.
		  xptext2 = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz 0123456789", new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				xptext2.setText("xp: "+xp + " - bp: "
						+ bulletPower + " - z1: " + zombie1strength
						+ " - z2: " + zombie2strength);
			}
		};
		// Stays invisible but keeps updating, so it shows xp, bulletPower and two zombie strengths
		// as soon as it is made visible.
		xptext2.setVisible(false);
		xptext2.setScale(0.7f);
		xptext2.setPosition(250, 420); 
		
		
		layerFive.attachChild(xptext2);
		
		xpkader = new Sprite(320, 460, resourcesManager.healthkader_region, vbom);
		xpkader.setWidth(200);
		// The frame is 200 wide, with its x anchor at the left edge placed at 120, so before the
		// 1.1 scale it spans x 120 to 320. The bar uses the same left edge, so it fills from the
		// left.
		xpkader.setPosition((320-xpkader.getWidth()), 460);
		xpkader.setAnchorCenterX(0);
		xpkader.setScale(1.1f);
		
		
		xpbar = new Sprite(320, 460, resourcesManager.xp_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Bar width equals xp, so 200 xp exactly fills the 200-wide frame and 50 xp fills
				// a quarter of it.
				xpbar.setWidth(xp);
				
				  // Level-up, reached once xp hits 200. It resets xp, raises the stored level,
				  // restores full health and grants 20 of each ammo, which the ammo texts trim
				  // back to the bag cap on their next update. It then shows the level-up overlay
				  // and recomputes bulletPower. If a firing or switching thread is holding
				  // setWeapon at 5, setWeaponPower keeps the old power until the next weapon
				  // change.
				  if(xp>=200) {
					  xp=0;
					  UserData.getInstance().setPlayersLevel();
					  UserData.getInstance().setXPFactor(-0.05f);
					  health = 100;
					  bulletsShotgun += 20;
					  bulletsPistol += 20;
					  fail2(0);
					  resourcesManager.levelup.play();
					  UserData.getInstance().setMoney(50);
					  
					  UserData.getInstance().resetPlayersXP();
					  setWeaponPower(setWeapon);
				  } 
			}
		};
		xpbar.setPosition((320-xpkader.getWidth()), 460);
		xpbar.setAnchorCenterX(0);
		xpbar.setScale(1.1f);
		
		
	}
	
	/**
	 * Builds the stage in dependency order. Layers come first because every later builder attaches
	 * to them, and the XP bar is created before createObstacles attaches it. The countdown goes
	 * last, so play starts only after everything exists. setWeaponPower(1) matches the pistol that
	 * starts in hand.
	 */
	@Override
	public void createScene() {
		UserData.getInstance().setCurrentLevel(1);
		setWeaponPower(1);
		
		// VIBRATOR
		v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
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
	 * Sets both starting ammo counts from the bag size: bag n from 0 to 8 gives 20 + 10n, so bag 3
	 * gives 50 of each. The ammo texts enforce the same figures as caps every frame. A bag value
	 * outside 0 to 8 leaves both counts at their default of 0.
	 */
	private void checkAmmo() {
		
		if(UserData.getInstance().mBag==0) {
			bulletsPistol=20;
			bulletsShotgun=20;
		}
		else if(UserData.getInstance().mBag==1) {
			bulletsPistol=30;
			bulletsShotgun=30;
		}
		else if(UserData.getInstance().mBag==2) {
			bulletsPistol=40;
			bulletsShotgun=40;
		}
		else if(UserData.getInstance().mBag==3) {
			bulletsPistol=50;
			bulletsShotgun=50;
		}
		else if(UserData.getInstance().mBag==4) {
			bulletsPistol=60;
			bulletsShotgun=60;
		}
		else if(UserData.getInstance().mBag==5) {
			bulletsPistol=70;
			bulletsShotgun=70;
		}
		else if(UserData.getInstance().mBag==6) {
			bulletsPistol=80;
			bulletsShotgun=80;
		}
		else if(UserData.getInstance().mBag==7) {
			bulletsPistol=90;
			bulletsShotgun=90;
		}
		else if(UserData.getInstance().mBag==8) {
			bulletsPistol=100;
			bulletsShotgun=100;
		}
	}
	private AnalogOnScreenControl mController;
	/**
	 * Analog stick in the lower left that steers the crosshair. Each change callback moves the
	 * crosshair by six times the stick offset, so a full deflection of 1 moves it 6 units per
	 * callback. It is then clamped to x 20 to 780 and y 150 to 400, which keeps it below the HUD
	 * row.
	 */
	private void createController() {
		mController = new AnalogOnScreenControl(90, 150, camera, resourcesManager.controlerBase_region, 
				resourcesManager.controlerKnob_region, 0.01f, vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener(){
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						cross.setPosition(cross.getX()+pValueX*6, cross.getY()+6*pValueY);
						if(cross.getY()>400) {
							cross.setY(400);
						}
						if(cross.getY()<150) {
							cross.setY(150);
						}
						if(cross.getX()<20) {
							cross.setX(20);
						}
						if(cross.getX()>780) {
							cross.setX(780);
						}
					}
					
					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
			});
		// Installed as the scene's child scene. Each menu replaces it as the child, which is why
		// menu item 1 installs it again when play resumes.
		mController.refreshControlKnobPosition();
		mController.setScale(0.9f);
		setChildScene(mController);			
	}
	/**
	 * Runs the get-ready sequence on its own thread with sleeps: 2 s of nothing, then get ready,
	 * three, two, one and start in 1.2 s steps, about 8 s in total. Spawning and the stage clock
	 * begin only after the last step.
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
	private Text timeleft, counter;
	/**
	 * Adds the time label and the seconds counter, then a repeating one-second handler; starting
	 * at 120, the stage lasts two minutes. The counter's placeholder string reserves Text capacity
	 * for the numbers written into it later.
	 */
	private void startTimer() {
		timeleft = new Text(50, 460, resourcesManager.gameFont, "Time: ", new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		timeleft.setText("Time: ");
		timeleft.setScale(0.7f);
		timeleft.setPosition(190, 420);
		
		layerFive.attachChild(timeleft);
		
		counter = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz ", new TextOptions(HorizontalAlign.CENTER), vbom) {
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
	            	if(time==0) {
	            		// Removing the handler keeps the clock at 0 once the menu is up, including
	            		// if play is resumed from that menu.
	            		unregisterUpdateHandler(CountdownTimer);
						layerSix.setVisible(false);
						layerFive.setVisible(false);
	            		// Drawing is not modal, so the stage still renders behind the menu, which
	            		// is why the two play layers are hidden first. Update and touch are modal,
	            		// so enemies, timers and pollers on this scene stop while the menu is
	            		// shown.
	            		setChildScene(completeScene(), false, true, true);
	            	}
	            }
	        });
		  
        registerUpdateHandler(CountdownTimer);
        
	}
	
	/**
	 * Starts both spawners; the countdown calls it on the update thread when it ends.
	 */
	private void startGame() {
		
		faseOne();
		flyBat();
		
	}

	/**
	 * Spawns a Zombie1 every 2 seconds, without the random interval that faseOne uses.
	 */
	private void test() {
		  TimerHandler timer = new TimerHandler(2.0f, true, new ITimerCallback()  
	        {
	            public void onTimePassed(final TimerHandler pTimerHandler)
	            {
	            	createZombie1();
	            }
	        });
	    registerUpdateHandler(timer);
	}

	private int timeInterval = 5;
	/**
	 * Zombie spawner. The handler first fires after timeInterval (5 s). Each firing then draws a
	 * new interval of 2 to 5 s (nextInt(4) gives 0 to 3, plus 2) and retimes the repeating handler
	 * before spawning.
	 */
	private void faseOne() {
		FaseOneTimer = new TimerHandler(timeInterval, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Random mRandom = new Random();
				
				// Randomize Time Seconds for Spawning //
				timeInterval = mRandom.nextInt(4)+2;
				FaseOneTimer.setTimerSeconds(timeInterval);
				
				if(UserData.getInstance().getPlayersLevel() == 1) {
					createZombie1();
				}
				else {
					// zombieKind is fixed at 0, so above level 1 the switch also spawns a Zombie1.
					int zombieKind = 0;

					switch(zombieKind) {
					case 0:
						createZombie1();
						break;
					case 1:
						createZombie2();
						break;
					}
				}
			}
		});

		registerUpdateHandler(FaseOneTimer);
	}
	
	
	/**
	 * Every 14 seconds spawns a bat starting at x 1 at the shared spawn height.
	 */
	private void flyBat() {
		FlyBatTimer = new TimerHandler(14.0f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				createZombieBat(1.0f, 1);
			}

		});
		registerUpdateHandler(FlyBatTimer);
	}
	
	/**
	 * After a kill with a pistol weapon, gives a one-in-four chance (result 1 of nextInt(4)) of
	 * moving the single ammoPistol pickup to the kill point at half scale. It returns off-screen
	 * to -100, -100 after 3 s. Because there is only one sprite, a new drop moves any pickup still
	 * lying there.
	 */
	private void dropPisBullets(float x, float y) { 
		Random mRandom = new Random();
		int dropunits = mRandom.nextInt(4);
		switch(dropunits) {
		case 1:
			ammoPistol.setScale(0.5f);
			ammoPistol.setPosition(x, y);
			// Hide the drop again after a few seconds
			DelayModifier waitmodifier = new DelayModifier(3.0f) {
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
	 * The same one-in-four drop for the shotgun weapons, using the ammoShotgun pickup.
	 */
	private void dropShotBullets(float x, float y) { 
		Random mRandom = new Random();
		int dropunits = mRandom.nextInt(4);
		switch(dropunits) {
		case 1:
			ammoShotgun.setScale(0.5f);
			ammoShotgun.setPosition(x, y);
			// Hide the drop again after a few seconds
			DelayModifier waitmodifier = new DelayModifier(3.0f) {
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ammoShotgun.setPosition(-100, -100);
				}
			};
			registerEntityModifier(waitmodifier);
			break;
		}
	}
	
	
	
	/**
	 * Return the live ammo counts; the ammo texts call them each frame before writing the same
	 * fields.
	 */
	private int showPistolBullets() {
		return bulletsPistol;
	}
	private int showShotgunBullets() {
		return bulletsShotgun;
	}
	/**
	 * Reacts to an event in two steps. First it resets the face portrait to match the current
	 * health band, then it attaches a new full-screen overlay, chosen by mNumber, to layerFive. It
	 * is called by the heart poller, the level-up check and the pickup handlers.
	 */
	public void fail2(int mNumber) {
		
		// Only the four frames of the current health range get a duration
		if(health<=1) {
			// Health at or below 1 freezes the face on tile 25 with no animation. Every band above
			// that shows its still frame at once and, after 0.6 s, animates its four frames at 800
			// ms each. For example, health 55 falls in the 40 to 60 band: it shows tile 14, then
			// cycles tiles 10 to 13. Health above 100 matches no band and leaves the face as it
			// is.
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(25);
		}
		else if(health<=20) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(24);
		DelayModifier waitmodifier = new DelayModifier(0.6f) {
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// One duration entry for each of the 26 tiles of the face sheet.
				long[] frameDurations = new long[26];
				frameDurations[20] = 800;
				frameDurations[21] = 800;
				frameDurations[22] = 800;
				frameDurations[23] = 800;
				mFace.animate(frameDurations);
					}
				};
				mFace.registerEntityModifier(waitmodifier);
		}
		else if(health<=40) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(19); 
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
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
		}
		else if(health<=60) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(14); 
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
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
		}
		else if(health<=80) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(9); 
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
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
		}
		else if(health<=100) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(4); 
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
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
		switch(mNumber) {
		/*
		 * 
		 * 0 = Level Up
		 * 1 = Shot
		 * 2 = Zombie reached end / lost soul
		 * 3 = Leach
		 * 4 = Heal
		 * 5 = Coin
		 */
		
		case 0:
			// Each call creates and attaches a new overlay; the field keeps a reference to the
			// latest one only.
			failLevelUp = new FailLevelUp(400, 240, resourcesManager.bloodframelevelup_region, vbom);
			/* ADD TO APPROPRIATE LAYER */
			layerFive.attachChild(failLevelUp);
			break;
		case 1:
			fail2 = new Fail2(400, 240, resourcesManager.bloodframe2_region, vbom);
			/* ADD TO APPROPRIATE LAYER */
			layerFive.attachChild(fail2);
			break;
		case 2:
			fail = new Fail(400, 240, resourcesManager.bloodframe_region, vbom);
			/* ADD TO APPROPRIATE LAYER */
			layerFive.attachChild(fail);
			break;
		case 3:
			failLeach = new FailLeach(400, 240, resourcesManager.bloodframeleach_region, vbom);
			/* ADD TO APPROPRIATE LAYER */
			layerFive.attachChild(failLeach);
			break;
		case 4:
			// Heal
			failHeal = new FailHeal(400, 240, resourcesManager.bloodframeheal_region, vbom);
			layerFive.attachChild(failHeal);
			break;
		case 5:
			// Coin
			failCoin = new FailCoin(400, 240, resourcesManager.bloodframecoin_region, vbom);
			layerFive.attachChild(failCoin);
			break;
		}
	}
	
	/**
	 * Places a pistol blood splash midway between crosshair and enemy, scaled by the crosshair's
	 * height. A y up to 350 gives full size, 350 to 500 gives 0.7, and 500 or more gives 0.3. With
	 * the crosshair at y 380 the splash is drawn at 0.7. The splash calls bloodFade on every
	 * frame.
	 */
	private void hitPistol(float crossY) {
		setWeapon = 1;
		HitBlood hitBlood = new HitBlood(posX,posY, resourcesManager.hitpistol_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBlood.setPosition((posX+posXX)/2, (posY+posYY)/2);
		if(crossY>=500) {
			hitBlood.setScale(0.3f);
		}
		if(crossY<=350) {
			hitBlood.setScale(1.0f);
		}
		else if(350 < crossY && crossY<500) {
			hitBlood.setScale(0.7f);
		}
		layerFive.attachChild(hitBlood);
		mHitBlood = hitBlood;
	}
	
	/**
	 * Same as hitPistol for the dual pistols, using the rifle splash graphic.
	 */
	private void hitPistols(float crossY) {
		setWeapon = 2;
		HitBloodRifle hitBloodRifle = new HitBloodRifle(posX,posY, resourcesManager.hitrifle_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		hitBloodRifle.setPosition((posX+posXX)/2, (posY+posYY)/2);
		if(crossY>=500) {
			hitBloodRifle.setScale(0.3f);
		}
		if(crossY<=350) {
			hitBloodRifle.setScale(1.0f);
		}
		else if(350 < crossY && crossY<500) {
			hitBloodRifle.setScale(0.7f);
		}
		layerFive.attachChild(hitBloodRifle);
		mHitBloodRifle = hitBloodRifle;
	}
	
	/**
	 * Shotgun splash, drawn smaller than the pistol ones: 0.7 up to y 350, 0.5 between 350 and
	 * 500, and 0.3 from 500.
	 */
	private void hitShotgun(float crossY) {
		setWeapon = 3;
		HitBloodShotgun hitBloodShotgun = new HitBloodShotgun(posX,posY, resourcesManager.hitshotgun_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		
		hitBloodShotgun.setPosition((posX+posXX)/2, (posY+posYY)/2);
		if(crossY>=500) {
			hitBloodShotgun.setScale(0.3f);
		}
			if(crossY<=350) {
				hitBloodShotgun.setScale(0.7f);
			}
				else if(350 < crossY && crossY<500) {
					hitBloodShotgun.setScale(0.5f);
				}
		layerFive.attachChild(hitBloodShotgun);
		mHitBloodShotgun = hitBloodShotgun;
	}
	
	/**
	 * Same scaling as hitShotgun for the second shotgun, with the splash stored in its own field.
	 */
	private void hitShotgun2(float crossY) {
		setWeapon = 4;
		HitBloodShotgun hitBloodShotgun2 = new HitBloodShotgun(posX,posY, resourcesManager.hitshotgun_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				bloodFade();
			}
		};
		
		hitBloodShotgun2.setPosition((posX+posXX)/2, (posY+posYY)/2);
		if(crossY>=500) {
			hitBloodShotgun2.setScale(0.3f);
		}
		if(crossY<=350) {
			hitBloodShotgun2.setScale(0.7f);
		}
		else if(350 < crossY && crossY<500) {
			hitBloodShotgun2.setScale(0.5f);
		}
		layerFive.attachChild(hitBloodShotgun2);
		mHitBloodShotgun2 = hitBloodShotgun2;
	}
	
	/**
	 * Spends ammo for one shot of the given weapon: the dual pistols take two pistol rounds, each
	 * other weapon takes one round of its type, and any other number spends nothing. The shoot
	 * button has already checked that enough ammo remains, so counts stop at 0.
	 */
	private void useAmmo(int weapon) {
		switch(weapon) {
		case 1:
			bulletsPistol--;
			break;
		case 2:
			bulletsPistol--;
			bulletsPistol--;
			break;
		case 3:
			bulletsShotgun--;
			break;
		case 4:
			bulletsShotgun--;
			break;
		}
	}
	
	/**
	 * Plays the active weapon's firing animation on a new thread by stepping tile indices with
	 * short sleeps. Each thread first sets setWeapon to 5, blocking further shots and switches,
	 * and restores the weapon number at the end. That takes about 330 ms for the pistol, 260 ms
	 * for the dual pistols, 1.3 s for the shotgun with its reload, and 180 ms or 1.4 s for the
	 * second shotgun.
	 */
	private void shoot() {
		switch(setWeapon) {
		case 1:
			Thread pistolTimer = new Thread() {
				public void run() {
					try {
						// shoot() runs 30 ms into the shot window, so enemy updates match a weapon
						// number only during that first stretch; once this line sets 5, the rest
						// of the window registers no hits.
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
		case 2:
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
		case 3:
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
		case 4:
			if(shotgun2count == 1) {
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
						shotgun2count = 2;
						setWeapon = 4;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}          
				}
			};
			shotgun2Timer.start();
			}
			else if(shotgun2count == 2) {
			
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
					shotgun2count = 1;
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
	 * Swaps the current weapon out and the pistol in on a new thread. The old sprite slides from
	 * its rest height to -100 in 0.7 s, then the pistol slides up to 190, and 0.8 s later
	 * bulletPower and setWeapon are set. If the pistol is already active, or setWeapon holds the
	 * busy value 5, no case matches and nothing happens.
	 */
	private void changeToPistol() {
		switch(setWeapon) {
		case 2:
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
		case 3:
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
		case 4:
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
			break;
		}
	}
	/**
	 * The same swap for the dual pistols, whose two halves rise to 190 together at x 260 and 540.
	 */
	private void changeToRifle() {
		switch(setWeapon) {
		case 1:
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
		case 3:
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
		case 4:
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
			break;
		}
	}
	/**
	 * The same swap for the shotgun, whose rest height is 220.
	 */
	private void changeToShotgun() {
		switch(setWeapon) {
		case 1:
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
		case 2:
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
		case 4:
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
			break;
		}
	}
	/**
	 * The same swap for the second shotgun, resting at 155. It uses power row 3 because
	 * setWeaponPower gives weapons 3 and 4 the same value.
	 */
	private void changeToShotgun2() {
		switch(setWeapon) {
		case 1:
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
		case 2:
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
		case 3:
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
			break;
		}
	}
	
	/**
	 * Spawns a Zombie1 at 400, 400 on layerFive as an anonymous subclass that carries its own
	 * damage total and a downed flag. Each spawn gets a lower z index than the one before, so
	 * after sortChildren older zombies draw in front of newer ones.
	 */
	private void createZombie1() {
		final Zombie1 zombie1 = new Zombie1(400, 400, resourcesManager.zombie1_region, vbom) {
			// Per-instance state. damage is the bullet power this zombie has taken so far;
			// checkUpdate becomes 1 once it is downed, so it ignores later shots during its 1.5 s
			// hide delay.
			float damage = 0;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Once the shared health is at or below 0, each enemy hides and stops updating.
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					// A hit needs an open shot window, the crosshair dot overlapping this sprite,
					// and the zombie not yet downed. While the window stays open this branch runs
					// on every overlapping frame, so one shot can leave several splashes even
					// though damage is added only once.
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						// The test is >= 0 because useAmmo runs on the touch thread as soon as the
						// shot thread starts, so the count can already read 0 after the last round
						// is fired, and that shot must still count.
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			// Zombie1 also requires the crosshair to be at most 50 units right of and above the
			// zombie's position. The differences are signed, so any offset to the left or below
			// passes.
			private void doThis() {
				if((cross.getX()-getX()) <= 50 && (cross.getY()-getY()) <= 50) {
					// Takes the shot's damage token, so one shot adds bulletPower once, however
					// many frames the window overlaps this zombie.
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					// Downed: closes the shot window, marks this zombie, grants XP for kind 1 at
					// the current level, drops ammo for the weapon family in use, and hides the
					// sprite on a separate thread 1.5 s later.
					if(damage>=zombie1strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(1,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		layerFive.attachChild(zombie1);
		mZombie1 = zombie1;
		// The z index counts down from 1000 with every spawn of any kind, bats included.
		mZombie1.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}
	
	/**
	 * Shared z-order counter for all enemies; it drops by one per spawn and is not reset anywhere
	 * in this scene.
	 */
	int zIndexZombie = 1000;
	
	/**
	 * Zombie2 follows the Zombie1 pattern without the 50-unit offset check. It falls at 2.5, so at
	 * level 1 a pistol needs three hits (1, 2, 3) and the dual pistols two (2, 4).
	 */
	private void createZombie2() {
		final Zombie2 zombie2 = new Zombie2(400, 400, resourcesManager.zombie2_region, vbom) {
			// Left at the float default of 0, the same starting value Zombie1 sets explicitly.
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie2strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(2,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie2.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	/**
	 * Zombie3 falls at 3.0: one level-1 shotgun hit of 3 is enough, while the pistol needs three
	 * hits.
	 */
	private void createZombie3() {
		final Zombie3 zombie3 = new Zombie3(400, 400, resourcesManager.zombie3_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie3strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(3,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie3.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	/**
	 * Zombie4 falls at 3.5, so at level 1 it needs two shotgun hits (3, 6) or two dual-pistol hits
	 * (2, 4).
	 */
	private void createZombie4() {
		final Zombie4 zombie4 = new Zombie4(400, 400, resourcesManager.zombie4_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie4strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(4,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie4.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	/**
	 * Zombie5 falls at 4.5 and, when downed, also calls its stopLeachDamage1 before dropping ammo.
	 */
	private void createZombie5() {
		final Zombie5 zombie5 = new Zombie5(400, 400, resourcesManager.zombie5_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie5strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(5,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						stopLeachDamage1();
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie5.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	
	/**
	 * Zombie6 has the highest threshold, 6.0: at level 1 that takes six pistol hits, three
	 * dual-pistol hits or two shotgun hits.
	 */
	private void createZombie6() {
		final Zombie6 zombie6 = new Zombie6(400, 400, resourcesManager.zombie6_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie6strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(6,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie6.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	/**
	 * Zombie7 falls at 5.0 and grants XP for kind 7.
	 */
	private void createZombie7() {
		final Zombie7 zombie7 = new Zombie7(400, 400, resourcesManager.zombie7_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie7strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(7,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie7.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	/**
	 * Zombie8 falls at 4.0, and on every registered hit it also moves itself to the current z
	 * counter value.
	 */
	private void createZombie8() {
		final Zombie8 zombie8 = new Zombie8(400, 400, resourcesManager.zombie8_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
				// zIndexZombie holds the value the next spawn will take, so the hit zombie drops
				// behind every enemy still holding its spawn index. Math.abs keeps the value
				// non-negative once more than 1000 enemies have spawned.
				setZIndex(Math.abs(zIndexZombie));
				layerFive.sortChildren();
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombie8strength) {
						shootInt = 0;
						checkUpdate = 1;
						addXP(8,UserData.getInstance().getPlayersLevel());
						isTouched(setWeapon);
						if(setWeapon==1 || setWeapon==2) {
							dropPisBullets(getX(), getY());
						}
						else {
							dropShotBullets(getX(), getY());
						}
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
		mZombie8.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}
	
	
	
	/**
	 * Spawns a bat at startX and the shared spawn height. It uses the same hit logic as the
	 * zombies but grants no XP, and when downed it calls dropItems for a random pickup instead of
	 * an ammo drop.
	 */
	private void createZombieBat(float startX, int intPath) {
		final ZombieBat zombiebat = new ZombieBat(startX, 400, resourcesManager.zombiebat_region, vbom) {
			float damage;
			int checkUpdate = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				if(getMyHealth()<=0) { 
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}
				if(shootInt == 1) {
					if(crossdot.collidesWith(this) && checkUpdate == 0) {
						posX = cross.getX();
						posY = cross.getY();
						posYY = getY();
						posXX = getX();
						
						if(setWeapon == 1 && bulletsPistol >= 0) {
							hitPistol(posY);
							doThis();
						}
						if(setWeapon == 2 && bulletsPistol >= 0) {
							hitPistols(posY);
							doThis();
						}
						if(setWeapon == 3 && bulletsShotgun >= 0){
							hitShotgun(posY);
							doThis();
						}
						if(setWeapon == 4 && bulletsShotgun >= 0) {
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() {
					if(checkDamage == 1) {
						checkDamage = 0;
						damage+=bulletPower;
					}
					if(damage>=zombiebatstrength) {
						shootInt = 0;
						checkUpdate = 1;
						isTouched(setWeapon);
						dropItems(getX(), getY());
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
		mZombiebat.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}
	
	/**
	 * Chooses a bat drop; the range given to nextInt decides which items can appear. The range is
	 * 0 to 4 when the second shotgun is owned or the shotgun is owned with health at most 100. It
	 * is 0 to 2 when neither shotgun is owned and health is exactly 100, and 0 to 3 otherwise.
	 * Results 0 and 2 give pistol ammo, 1 a coin, 3 a life and 4 shotgun ammo, so at full health
	 * without shotguns the odds are two in three for pistol ammo and one in three for a coin.
	 */
	private void dropItems(float x, float y) {
		Random mRandom = new Random();
		int itemType = 0;
		if(UserData.getInstance().getShotgun2()==1 || (UserData.getInstance().getShotgun()==1 && health <= 100)) {
			itemType = mRandom.nextInt(5);
		}
		else if(UserData.getInstance().getShotgun2()==0 && UserData.getInstance().getShotgun()==0 && health==100) {
			itemType = mRandom.nextInt(3);
		}
		else {
			itemType = mRandom.nextInt(4);
		}
		switch(itemType) {
		//  COIN //
		case 1:
			coin.setScale(0.5f);
			ScaleModifier scalemodifier = new ScaleModifier(0.3f, 0.2f, 0.5f);
			// Each pickup pops up 70 units from the kill point while growing from 0.2 to 0.5 over
			// 0.3 s. When the rise ends, its touch area is removed and registered again so it is
			// listed once. A 3 s delay on the scene then moves it off-screen if it was not
			// collected.
			MoveModifier modifier = new MoveModifier(0.3f, x, y , x, y-70) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					unregisterTouchArea(coin);
					registerTouchArea(coin);
					DelayModifier waitmodifier = new DelayModifier(3) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							coin.setPosition(-100, -100);
						}
					};
					registerEntityModifier(waitmodifier);

				}
			};
			coin.registerEntityModifier(modifier);
			coin.registerEntityModifier(scalemodifier);
			break;
			// LIFE //
		case 3:
			life.setScale(0.5f);
			ScaleModifier scalemodifier2 = new ScaleModifier(0.3f, 0.2f, 0.5f);
			MoveModifier modifier2 = new MoveModifier(0.3f, x, y ,x, y-70) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					unregisterTouchArea(life);
					registerTouchArea(life);
					DelayModifier waitmodifier = new DelayModifier(3) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							life.setPosition(-100, -100);
						}
					};
					registerEntityModifier(waitmodifier);

				}
			};
			life.registerEntityModifier(modifier2);
			life.registerEntityModifier(scalemodifier2);
			
			break;
			
			// AMMO FOR PISTOL //
		case 2:
			ammoPistol2.setScale(0.5f);
			ScaleModifier scalemodifier3 = new ScaleModifier(0.3f, 0.2f, 0.5f);
			MoveModifier modifier3 = new MoveModifier(0.3f, x, y, x, y-70) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					unregisterTouchArea(ammoPistol2);
					registerTouchArea(ammoPistol2);
					DelayModifier waitmodifier = new DelayModifier(3) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							ammoPistol2.setPosition(-100, -100);
						}
					};
					registerEntityModifier(waitmodifier);

				}
			};
			ammoPistol2.registerEntityModifier(modifier3);
			ammoPistol2.registerEntityModifier(scalemodifier3);
			
			
			break;
			// AMMO FOR PISTOL //
		case 0:
			ammoPistol2.setScale(0.5f);
			ScaleModifier scalemodifier4 = new ScaleModifier(0.3f, 0.2f, 0.5f);
			MoveModifier modifier4 = new MoveModifier(0.3f, x, y, x, y-70) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					unregisterTouchArea(ammoPistol2);
					registerTouchArea(ammoPistol2);
					DelayModifier waitmodifier = new DelayModifier(3) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							ammoPistol2.setPosition(-100, -100);
						}
					};
					registerEntityModifier(waitmodifier);

				}
			};
			ammoPistol2.registerEntityModifier(modifier4);
			ammoPistol2.registerEntityModifier(scalemodifier4);
			break;
			// AMMO FOR SHOTGUN2
		case 4:
			ammoShotgun2.setScale(0.5f);
			ScaleModifier scalemodifier5 = new ScaleModifier(0.3f, 0.2f, 0.5f);
			MoveModifier modifier5 = new MoveModifier(0.3f, x, y, x, y-70) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					unregisterTouchArea(ammoShotgun2);
					registerTouchArea(ammoShotgun2);
					DelayModifier waitmodifier = new DelayModifier(3) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							ammoShotgun2.setPosition(-100, -100);
						}
					};
					registerEntityModifier(waitmodifier);

				}
			};
			ammoShotgun2.registerEntityModifier(modifier5);
			ammoShotgun2.registerEntityModifier(scalemodifier5);
			break;
		}
	}
	
	/**
	 * Launches fireball kind 1 or 2 from X, Y. Over 3 s it moves to the screen centre at 400, 240
	 * while scaling from 3 to 8. A chain of 0.05 s delays then shows tiles 2, 3 and 4, calling
	 * fireballHit with the kind at the first step and reachEnd at the last. It goes on layerSix
	 * with z index 1, above that layer's children, which keep the default of 0.
	 */
	private void shootFireball(float X, float Y, int soortvuurbal) {
		
		switch(soortvuurbal) {
		case 1:
			final Fireball fireball = new Fireball(X, Y ,resourcesManager.fireball_region, vbom);
	        final ScaleModifier grow = new ScaleModifier(3, 3, 8);
	        final MoveModifier modifier = new MoveModifier(3, X, Y, 400, 240) {
	        	protected void onModifierFinished(IEntity pItem) {
			        super.onModifierFinished(pItem);
			        DelayModifier waitmodifier = new DelayModifier(0.05f) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							fireball.setCurrentTileIndex(2);
							fireball.fireballHit(1);
							DelayModifier waitmodifier = new DelayModifier(0.05f) {
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									fireball.setCurrentTileIndex(3);
									DelayModifier waitmodifier = new DelayModifier(0.05f) {
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
											fireball.setCurrentTileIndex(4);
											DelayModifier waitmodifier = new DelayModifier(0.05f) {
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
			mFireball.setZIndex(1);
			layerSix.sortChildren();
			break;
		case 2:
			final Fireball fireball2 = new Fireball(X, Y ,resourcesManager.fireball2_region, vbom);
	        final ScaleModifier grow2 = new ScaleModifier(3, 3, 8);
	        final MoveModifier modifier2 = new MoveModifier(3, X, Y, 400, 240) {
	        	protected void onModifierFinished(IEntity pItem) {
			        super.onModifierFinished(pItem);
			        DelayModifier waitmodifier = new DelayModifier(0.05f) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							fireball2.setCurrentTileIndex(2);
							fireball2.fireballHit(2);
							DelayModifier waitmodifier = new DelayModifier(0.05f) {
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									fireball2.setCurrentTileIndex(3);
									DelayModifier waitmodifier = new DelayModifier(0.05f) {
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
											fireball2.setCurrentTileIndex(4);
											DelayModifier waitmodifier = new DelayModifier(0.05f) {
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
			mFireball2.setZIndex(1);
			layerSix.sortChildren();
			break;
		}
	}
	
	/**
	 * Creates an invisible sprite used only for its per-frame update. That update polls the static
	 * event flags, runs the matching overlay or fireball, and resets each flag so it acts once.
	 * This keeps the work in the scene's update pass rather than in the code that raised the flag.
	 */
	private void createHart() {

		final Sprite hart = new Sprite(400, 240, resourcesManager.hart_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
				
				switch(shotCounter) {
				case 1:
					fail2(1);
					shotCounter = 0;
					break;
				}
				
				switch(fireballCounter) {
				case 1:
					shootFireball(fireballX, fireballY, 1);
					fireballCounter = 0;
					break;
				case 2:
					shootFireball(fireballX, fireballY, 2);
					fireballCounter = 0;
					break;
				}
			
				switch(reachEnd) {
				case 1:
					fail2(2);
					reachEnd = 0;
					break;
				}
				
				switch(leachCounter) {
				case 1:
					fail2(3);
					leachCounter = 0;
					break;
				case 2:
					leachCounter = 0;
					break;
				
				}
				
				switch(lostsoulCounter) {
				case 1:
					fail2(2);
					lostsoulCounter = 0;
					break;
				}
				
				
				
				
				// Shows the buy-ammo button at the right edge while at least 25 money remains and
				// either ammo count is empty; otherwise it parks the button off-screen.
				if(UserData.getInstance().getMoney()>=25 && (bulletsPistol==0 || bulletsShotgun==0)) {
					buyammo.setPosition(710,240);
				}
				else {
					buyammo.setPosition(-100,-100);
				}

			}
		};
		hart.setScale(0.2f);
		hart.setVisible(false);
	
		layerFive.attachChild(hart);
		
	}
	
	/**
	 * Builds the HUD and every pickup: the tappable drops, the pause and shoot buttons, the health
	 * and XP bars, the weapon sprites and icons, the ammo counters and the countdown sprites. It
	 * then registers the touch areas and attaches everything to layers. It must run after
	 * createLayers and checkXP, whose layers and XP sprites it uses.
	 */
	private void createObstacles() {
	
// Paid refill: a tap spends 25 money and adds 10 to each ammo count, subject to the bag cap the
// counters apply on their next update.
buyammo = new Sprite(0,0,resourcesManager.buyammo_region, vbom) {
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
		if(pSceneTouchEvent.isActionDown()) {
			
			setPosition(-100,-100);
			UserData.getInstance().setMoney(-25);
			resourcesManager.coin.play();
			bulletsShotgun+=10;
			bulletsPistol+=10;
		}
		return true;
	}
};


buyammo.setScale(1.3f);
buyammo.setPosition(-100,-100);

coin = new Sprite(-100,-100,resourcesManager.coin_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		// The touch area is removed for the flight, so a second tap cannot collect the same coin
		// twice; it is registered again after landing.
		unregisterTouchArea(coin);
		MoveModifier modifier = new MoveModifier(0.7f, coin.getX(), 
		coin.getY(), 380, 445) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
		        
		        // On landing at the money display the coin credits 25, shows the coin overlay and
		        // parks itself off-screen for the next drop.
		        UserData.getInstance().setMoney(+25);
				fail2(5);
		        coin.setPosition(-100,-100);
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

life = new Sprite(-100,-100,resourcesManager.life_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		unregisterTouchArea(life);
		MoveModifier modifier = new MoveModifier(0.7f, life.getX(), 
		life.getY(), 380, 445) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
				// Heals 50 through setMyHealth(-50) and clamps at 100: health 70 becomes 100,
				// health 30 becomes 80.
				setMyHealth(-50);
				if(health>100) {
					health = 100;
				}
				fail2(4);
		        life.setPosition(-100,-100);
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

ammoPistol2 = new Sprite(-100,-100,resourcesManager.ammopistol_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		unregisterTouchArea(ammoPistol2);
		MoveModifier modifier = new MoveModifier(0.7f, ammoPistol2.getX(), 
		ammoPistol2.getY(), 430, 460) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
		        
		        // Pistol ammo pickup from bat drops: adds 10 rounds when it lands at the pistol
		        // counter.
		        bulletsPistol+=10;
		        ammoPistol2.setPosition(-100,-100);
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

ammoShotgun2 = new Sprite(-100,-100,resourcesManager.ammoshotgun_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		unregisterTouchArea(ammoShotgun2);
		MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun2.getX(), 
		ammoShotgun2.getY(), 430, 430) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
		        
		        // Adds 10 shotgun rounds when it lands at the shotgun counter at 430, 430.
		        bulletsShotgun+=10;
		        ammoShotgun2.setPosition(-100,-100);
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

// Separate pistol pickup used by dropPisBullets after zombie kills; it behaves like ammoPistol2.
ammoPistol = new Sprite(-100,-100,resourcesManager.ammopistol_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		unregisterTouchArea(ammoPistol);
		MoveModifier modifier = new MoveModifier(0.7f, ammoPistol.getX(), 
		ammoPistol.getY(), 430, 460) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
		        
		        bulletsPistol+=10;
		        ammoPistol.setPosition(-100,-100);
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

// Shotgun pickup used by dropShotBullets after zombie kills, adding 10 rounds on landing.
ammoShotgun = new Sprite(-100,-100,resourcesManager.ammoshotgun_region, vbom) {
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
	if(pSceneTouchEvent.isActionDown()) {
		unregisterTouchArea(ammoShotgun);
		MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun.getX(), 
		ammoShotgun.getY(), 430, 430) {
			protected void onModifierFinished(IEntity pItem) {
		        super.onModifierFinished(pItem);
		        
		        bulletsShotgun+=10;
		        ammoShotgun.setPosition(-100,-100);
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


// Pause button: sets checkBackKey so the back key then leaves to the menu, hides the play layers
// and shows the pause menu modally.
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
pause.setPosition(5+pause.getWidth()/2, 410);

cross = new Sprite(400, 240, resourcesManager.crosshair_region, vbom);
cross.setScale(0.3f);

// Child of the crosshair, placed at its centre in local coordinates so it moves with it; enemies
// test this sprite, not the crosshair, for a hit.
crossdot = new Sprite(0, 0, resourcesManager.crosshairdot_region, vbom);
crossdot.setPosition(cross.getWidth()/2+0,cross.getHeight()/2+0);
crossdot.setScale(1);

// Shoot button. A tap vibrates for 30 ms and fires only if the current weapon has enough ammo: two
// pistol rounds for the dual pistols, one round otherwise. A setWeapon of 5 matches none of the
// cases, so tapping during an animation does nothing.
shoot = new Sprite(710, 150, resourcesManager.shoot_region, vbom) {
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float X, final float Y) {
		if (pSceneTouchEvent.isActionDown()) {
			v.vibrate(30);
			if(setWeapon == 1 && bulletsPistol >= 1) {
				doThis();
			}
			else if(setWeapon == 2 && bulletsPistol >= 2) {
				doThis();
			}
			else if(setWeapon == 3 && bulletsShotgun >= 1){
				doThis();
			}
			else if(setWeapon == 4 && bulletsShotgun >= 1) {
				doThis();
			}
		
		 }
		layerFive.getZIndex();
		return true;
	}
	// Opens the shot window on a new thread: shootInt and checkDamage go to 1, the firing
	// animation starts 30 ms later, and both flags return to 0 after about 100 ms. useAmmo runs
	// right away on the touch thread, using the weapon number read at the tap.
	private void doThis() {
		Thread Timer = new Thread() {
			public void run() {
				try {
					shootInt = 1;
					checkDamage = 1;
					sleep(30);
					shoot();
					sleep(70);
					shootInt = 0;
					checkDamage = 0;  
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

healthkader = new Sprite(320, 445, resourcesManager.healthkader_region, vbom);
healthkader.setWidth(200);
healthkader.setPosition((320-healthkader.getWidth()), 445);
healthkader.setAnchorCenterX(0);
healthkader.setScale(1.1f);

// Bar width is health times two, so 100 health fills the 200-wide frame. Once health reaches 0 or
// below, the bar clamps to 0 and the game-over menu is shown. With updates modal, this scene stops
// updating while that menu is up.
healthbar = new Sprite(320, 445, resourcesManager.health_region, vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		healthbar.setWidth(health*2);
		if(healthbar.getWidth()<=0){
			healthbar.setWidth(0);
			layerSix.setVisible(false);
			layerFive.setVisible(false);
			setChildScene(gameoverScene(), false, true, true);
		}
	}
};

healthbar.setPosition((320-healthkader.getWidth()), 445);
healthbar.setAnchorCenterX(0);
healthbar.setScale(1.1f);


/*   ---- TEXT ----   */

leveltext = new Text(50, 460, resourcesManager.gameFont, "Level: 0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		UserData.getInstance().getPlayersLevel();
		leveltext.setText("Level: "+UserData.getInstance().getPlayersLevel());
	}
};
// Level label, refreshed from UserData every frame; its placeholder holds enough characters for
// the prefix and a two-digit level.
leveltext.setScale(0.7f);
leveltext.setPosition(50, 460);

/*   ---- ! TEXT ----   */


schaduw = new Sprite(400, 240, resourcesManager.schaduw_region, vbom);
layer = new Sprite(400, 240, resourcesManager.layer_region, vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		getBulletPower();
	}
};

border = new Sprite(0, 0, resourcesManager.border_region, vbom);
// Placed at half its height so its lower edge sits at y 0.
border.setPosition(400, border.getHeight() / 2 + 0);




/* BEGIN WEAPONS */

pistol = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
// The pistol starts in hand at rest height 190. Every other weapon waits off-screen at -100 until
// a changeTo method slides it up.
pistol.setPosition(400, 190);
pistol.setCurrentTileIndex(0);
pistol.setScale(2);

pistol2 = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
pistol2.setPosition(260, -100);
pistol2.setCurrentTileIndex(0);
pistol2.setScale(2);

pistol3 = new AnimatedSprite(0, 0, resourcesManager.pistolright_region, vbom);
pistol3.setPosition(540, -100);
pistol3.setCurrentTileIndex(0);
pistol3.setScale(2);


shotgun = new AnimatedSprite(0, 0, resourcesManager.shotgun_region, vbom);
shotgun.setPosition(400, -100);
shotgun.setCurrentTileIndex(0);
shotgun.setScale(2);

shotgun2 = new AnimatedSprite(0, 0, resourcesManager.shotgun2_region, vbom);
shotgun2.setPosition(385, -100);
shotgun2.setCurrentTileIndex(0);
shotgun2.setScale(2);




/* BEGIN BUTTONS */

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
// The pistol icon is always shown; tapping it swaps to the pistol.
pistolicon.setScale(0.8f);
pistolicon.setPosition(520, 440);




// Icon for the dual pistols. While UserData reports them as not owned, it hides itself and
// unregisters its touch area on every frame, so it cannot be tapped.
pistolsicon = new Sprite(0, 0, resourcesManager.rifleicon_region, vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		if(UserData.getInstance().getPistols()==0) {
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



// Shotgun icon, hidden and untouchable while the shotgun is not owned.
shotgunicon = new Sprite(0, 0, resourcesManager.shotgunicon_region, vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		if(UserData.getInstance().getShotgun()==0) {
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




// Second-shotgun icon, with the same ownership rule.
shotgun2icon = new Sprite(0, 0, resourcesManager.snipericon_region, vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		if(UserData.getInstance().getShotgun2()==0) {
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



/*  } - BULLETPISTOL - { */

bulletpistol = new Sprite(400, 100, resourcesManager.bulletpistol, vbom);
bulletpistol.setPosition(430, 460);
bulletpistol.setScale(0.5f);

/*  ---- TEXT ---  */

pisbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		showPistolBullets();
		pisbul.setText(" "+bulletsPistol);
		
		// Clamps the pistol count to the bag cap of 20 plus 10 per bag step, after the text has
		// been set. With bag 2, a pickup that lifts the count to 45 shows 45 for one frame and is
		// trimmed to 40 on the next.
		if(UserData.getInstance().mBag==0 && bulletsPistol>=20) {
			bulletsPistol=20;
		}
		else if(UserData.getInstance().mBag==1 && bulletsPistol>=30) {
			bulletsPistol=30;
		}
		else if(UserData.getInstance().mBag==2 && bulletsPistol>=40) {
			bulletsPistol=40;
		}
		else if(UserData.getInstance().mBag==3 && bulletsPistol>=50) {
			bulletsPistol=50;
		}
		else if(UserData.getInstance().mBag==4 && bulletsPistol>=60) {
			bulletsPistol=60;
		}
		else if(UserData.getInstance().mBag==5 && bulletsPistol>=70) {
			bulletsPistol=70;
		}
		else if(UserData.getInstance().mBag==6 && bulletsPistol>=80) {
			bulletsPistol=80;
		}
		else if(UserData.getInstance().mBag==7 && bulletsPistol>=90) {
			bulletsPistol=90;
		}
		else if(UserData.getInstance().mBag==8 && bulletsPistol>=100) {
			bulletsPistol=100;
		}
		

	}
};
pisbul.setScale(0.5f);
pisbul.setPosition((pistolicon.getWidth()+400), 460);


/*  } - BULLETSHOTGUN - { */
bulletshotgun = new Sprite(380, 430, resourcesManager.bulletshotgun, vbom);
// The shotgun ammo icon and counter appear only if either shotgun is owned; this is checked once,
// when the scene is built.
if(UserData.getInstance().getShotgun2()==1 || UserData.getInstance().getShotgun()==1) {
	bulletshotgun.setVisible(true);
}
else {
	bulletshotgun.setVisible(false);
}
bulletshotgun.setPosition(430, 430);
bulletshotgun.setScale(0.5f);

/*  ---- TEXT ---  */

shotbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		showShotgunBullets();
		shotbul.setText(" "+bulletsShotgun);
		
		// The same bag-cap rule for shotgun rounds, also applied after the count is displayed.
		if(UserData.getInstance().mBag==0 && bulletsShotgun>=20) {
			bulletsShotgun=20;
		}
		else if(UserData.getInstance().mBag==1 && bulletsShotgun>=30) {
			bulletsShotgun=30;
		}
		else if(UserData.getInstance().mBag==2 && bulletsShotgun>=40) {
			bulletsShotgun=40;
		}
		else if(UserData.getInstance().mBag==3 && bulletsShotgun>=50) {
			bulletsShotgun=50;
		}
		else if(UserData.getInstance().mBag==4 && bulletsShotgun>=60) {
			bulletsShotgun=60;
		}
		else if(UserData.getInstance().mBag==5 && bulletsShotgun>=70) {
			bulletsShotgun=70;
		}
		else if(UserData.getInstance().mBag==6 && bulletsShotgun>=80) {
			bulletsShotgun=80;
		}
		else if(UserData.getInstance().mBag==7 && bulletsShotgun>=90) {
			bulletsShotgun=90;
		}
		else if(UserData.getInstance().mBag==8 && bulletsShotgun>=100) {
			bulletsShotgun=100;
		}
	}
};

if(UserData.getInstance().getShotgun2()==1 || UserData.getInstance().getShotgun()==1) {
	shotbul.setVisible(true);
}
else {
	shotbul.setVisible(false);
}
shotbul.setScale(0.5f);
shotbul.setPosition((shotgunicon.getWidth()+400), 430);

/*  ---- TEXT ---  */

healthtext = new Text(360, 770, resourcesManager.gameFont, "Health", new TextOptions(HorizontalAlign.CENTER), vbom);
healthtext.setScale(0.5f);
// KEEP X AT 120
xptext = new Text(120, 770, resourcesManager.gameFont, "XP", new TextOptions(HorizontalAlign.CENTER), vbom);
xptext.setScale(0.5f);

// Face portrait whose frames fail2 switches according to the health band.
mFace = new Face(380, 445, resourcesManager.face_region, vbom);
layerSix.attachChild(mFace);


// The countdown sprites start hidden; startCountdown shows and hides them from its thread.
one = new Sprite(400, 300, resourcesManager.one_region, vbom);
one.setVisible(false);
layerSix.attachChild(one);

two = new Sprite(400, 300, resourcesManager.two_region, vbom);
two.setVisible(false);
layerSix.attachChild(two);

three = new Sprite(400, 300, resourcesManager.three_region, vbom);
three.setVisible(false);
layerSix.attachChild(three);


start = new Sprite(400, 300, resourcesManager.start_region, vbom);
start.setVisible(false);
layerSix.attachChild(start);

getready = new Sprite(400, 360, resourcesManager.getready_region, vbom);
getready.setVisible(false);
layerSix.attachChild(getready);

// Touch areas for every tappable sprite. The drops start off-screen at -100, -100 but stay
// registered, so they respond as soon as they are moved into view.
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



// Within a layer, later children draw above earlier ones: the crosshair sits above the weapons and
// bars attached before it, and the shoot button, ammo icons, pause and buy-ammo buttons sit above
// the crosshair.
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
	 * Creates the six layer entities and attaches them in draw order. Only layerTwo gets the 800
	 * by 480 screen size and centre, and it is registered as a touch area.
	 */
	private void createLayers() {
		layerOne = new Entity();
		layerTwo = new Entity();
		
		layerTwo.setWidth(800);
		layerTwo.setHeight(480);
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
	
	/**
	 * Centres the camera on the 800 by 480 playfield that every position in this scene assumes.
	 */
	private void setCamera() {
		camera.setCenter(400, 240);
	}
	
	private void createBackground()  { 
		wallpaper = new Sprite(400, 240, resourcesManager.wallpaper1_region, vbom);
		layerOne.attachChild(wallpaper);
	}
	
	/**
	 * Installs an empty HUD on the camera; disposeScene removes it again.
	 */
	private void createHUD()
	{
		gameHUD = new HUD();
		camera.setHUD(gameHUD);
	}
	
	/**
	 * The first press pauses like the pause button and also hides that button. A press while
	 * checkBackKey is 1, including on the completion menu, which sets it, stores xp back to
	 * UserData, resets the static health to 100 and loads the stage menu.
	 */
	@Override
	public void onBackKeyPressed()  {
		/* PAUSE GAME */
		if (checkBackKey==0) {
			
				pause.setVisible(false);
				layerSix.setVisible(false);
				layerFive.setVisible(false);
				setChildScene(pauseScene(), false, true, true);
				checkBackKey = 1;
		}
		/* GO BACK TO THE MENU */
		else if (checkBackKey==1) {
			UserData.getInstance().setPlayersXP(xp);
			health = 100;
			SceneManager.getInstance().loadMenuStage1(engine);
			camera.setCenter(400, 240);
		}
	}
	
	@Override
	public SceneManager.SceneType getSceneType()  {
		return SceneManager.SceneType.SCENE_STAGE1;
	}
	
	/**
	 * Removes the HUD, then detaches and disposes sprites on the update thread so the scene tree
	 * is not changed while the engine walks it. Finally it unregisters the weapon icons' touch
	 * areas.
	 */
	@Override
	public void disposeScene()
	{
		
		camera.setHUD(null);
		engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run(){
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
	 * Pause menu: item 1 resumes play and item 2 returns to the stage menu. It is built fresh on
	 * each pause, and its background is disabled, so the stage's background layers show through.
	 */
	private MenuScene pauseScene() {
		MenuScene pauseGame = new MenuScene(camera);
	
	final SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
		btnPlay.setPosition(420+btnPlay.getWidth()/2, 140);
	    pauseGame.addMenuItem(btnPlay);
	
	final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		btnMenu.setPosition(380-btnMenu.getWidth()/2, 140);
	    pauseGame.addMenuItem(btnMenu);
	    
	gamepaused = new Text(400, 380, resourcesManager.gameFont, "Game paused", new TextOptions(HorizontalAlign.CENTER), vbom);
	gamepaused.setScale(2);
	pauseGame.attachChild(gamepaused);

	pauseGame.setBackgroundEnabled(false);
	pauseGame.setOnMenuItemClickListener(this);
	return pauseGame;
	}
	
	/**
	 * Game-over menu: item 3 reloads the stage and item 2 returns to the stage menu.
	 */
	private MenuScene gameoverScene() {
		
		MenuScene gameoverGame = new MenuScene(camera);
	
	final SpriteMenuItem btnReload = new SpriteMenuItem(3, resourcesManager.reload_region, vbom);
		btnReload.setPosition(420+btnReload.getWidth()/2, 110);
	    gameoverGame.addMenuItem(btnReload);
	
	final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		btnMenu.setPosition(380-btnMenu.getWidth()/2, 110);
		gameoverGame.addMenuItem(btnMenu);
		
	deadface = new Sprite(400, 250, resourcesManager.deadface_region, vbom);
	deadface.setScale(0.8f);
	gameoverGame.attachChild(deadface);
		
	youhavelost = new Text(400, 380, resourcesManager.gameFont, "You are dead, soldier ", new TextOptions(HorizontalAlign.CENTER), vbom);
	youhavelost.setScale(2);
	gameoverGame.attachChild(youhavelost);
	
		
		
	gameoverGame.setBackgroundEnabled(false);
	gameoverGame.setOnMenuItemClickListener(this);
	return gameoverGame;
	}
	
	
	/**
	 * Completion menu, built when the clock runs out. It sets checkBackKey so the back key then
	 * leaves to the menu, and offers continue (1), menu (2) and next stage (4). It calls setStage
	 * when UserData's stage is still 1.
	 */
	private MenuScene completeScene() {
		checkBackKey = 1;
		/* FIRST LEVEL COMPLETED */
		
		final MenuScene levelcompleteGame = new MenuScene(camera);
	
	final SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
		btnPlay.setPosition(460+btnPlay.getWidth()/2, 140);
	    levelcompleteGame.addMenuItem(btnPlay);
	
	final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		btnMenu.setPosition(340-btnMenu.getWidth()/2, 140);
	    levelcompleteGame.addMenuItem(btnMenu);
	

	final SpriteMenuItem btnNext = new SpriteMenuItem(4, resourcesManager.next_region, vbom);
		btnNext.setPosition(400, 140);
	    levelcompleteGame.addMenuItem(btnNext);
	    
	
	    
	greatjob = new Text(400, 380, resourcesManager.gameFont, "Great job Soldier", new TextOptions(HorizontalAlign.CENTER), vbom);
	greatjob.setScale(2);
	levelcompleteGame.attachChild(greatjob);
	
	collectreward = new Text(400, 300, resourcesManager.gameFont, "Collect your reward", new TextOptions(HorizontalAlign.CENTER), vbom);
	collectreward.setScale(1);
	levelcompleteGame.attachChild(collectreward);

	// One-time reward: the first tap credits 50 money and removes the coin's touch area from the
	// menu, so it cannot be collected again.
	coinreward = new Sprite(400, 230, resourcesManager.coin_region, vbom) {
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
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
	
	
	
	if(UserData.getInstance().getStage()==1) {
		UserData.getInstance().setStage();
	}
	

	levelcompleteGame.setBackgroundEnabled(false);
	levelcompleteGame.setOnMenuItemClickListener(this);
	return levelcompleteGame;
	}
	
	/**
	 * Handles all three menus by item ID, and each branch acts only while a child scene is shown.
	 * Resume (1) clears the menu, restores the pause button and layers and reinstalls the stick as
	 * the child scene. Menu (2), reload (3) and next (4) store xp back to UserData and reset the
	 * static health to 100 as they hand over to SceneManager.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
	 switch (pMenuItem.getID()) {
	 
	 
	 case 1:
		     if(hasChildScene()) {
		    	 clearChildScene();
					pause.setVisible(true);
					layerSix.setVisible(true);
					layerFive.setVisible(true);
					setChildScene(mController);
					checkBackKey = 0;
		     }
	         return true;
	 case 2:
		 	if(hasChildScene()) {
		 		UserData.getInstance().setPlayersXP(xp);
				health = 100;
		 		SceneManager.getInstance().loadMenuStage1(engine);
		 		camera.setCenter(400, 240);
		 	}
		 	return true;
		 	
	 case 3:
		 if(hasChildScene()) {
			 UserData.getInstance().setPlayersXP(xp);
		 	SceneManager.getInstance().reloadStage1(engine);
		 	health = 100;
		 }
		 return true;
		 
	 case 4:
		 if(hasChildScene()) {
			 	UserData.getInstance().setPlayersXP(xp);
			 	health = 100;
		 		SceneManager.getInstance().load1to2(engine);
		 }
		 return true;
	    default:
	        return false;
	 }
	}
}
