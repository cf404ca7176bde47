/*
 * Runs one timed round of a shooting level. createScene builds six layers, the HUD sprites,
 * pickups and an analog stick, then a countdown thread starts the enemy spawn timers and a
 * 120-second clock. A shoot tap opens a roughly 100 ms window through shootInt and checkDamage;
 * during it, each enemy's per-frame update tests the crosshair dot against itself, adds
 * bulletPower to its damage and, once past its strength, awards XP and drops a pickup. A setWeapon
 * value of 5 marks a firing or switching animation that is still running. A hidden sprite polls
 * static counters that other classes set. Zero health, zero time or a pause opens a menu.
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
 * Acts as the click listener for all three menus it builds. Item IDs 1 (continue), 2 (menu), 3
 * (reload) and 4 (next) are handled in onMenuItemClicked, so a new button that reuses one of these
 * IDs gets that existing behaviour.
 */
public class Stage3 extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	/**
	 * The coin, life, buyammo and four ammo sprites are created once and never detached. They are
	 * shown by moving them onto the screen and hidden by parking them at (-100,-100), which takes
	 * them out of view and away from touches.
	 */
	private Sprite schaduw,wallpaper,layer,healthbar,life,xpbar,border,buyammo,healthkader,shoot,bulletpistol,bulletshotgun,getready,coin,xpkader,pause,start,one,two,three,cross,crossdot,pistolicon,pistolsicon,shotgunicon,shotgun2icon,ammoPistol,ammoShotgun,ammoPistol2,ammoShotgun2,bag,safe,coinreward,deadface;
	/**
	 * Weapon sprites are animated by setting tile indices from background threads. A weapon not in
	 * use rests at y = -100. In use, pistol, pistol2 and pistol3 sit at y 190, shotgun at 220 and
	 * shotgun2 at 155; the weapon-switch methods repeat these values in their MoveYModifiers.
	 */
	private AnimatedSprite pistol,pistol2,pistol3,shotgun,shotgun2;
	private HUD gameHUD;
	private Text healthtext,xptext,xptext2,pisbul,shotbul,leveltext,timeleft,counter,collectreward,gamepaused,youhavelost,greatjob;
	private AnalogOnScreenControl mController;
	private Vibrator v;
	/**
	 * Each of these holds only the most recently spawned enemy of its kind, because every create
	 * call overwrites it. Older instances remain only as children of layerFive.
	 */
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
	 * Newest hit splash of each weapon type; each hit creates a new splash object and overwrites
	 * the field.
	 */
	private HitBlood mHitBlood;
	private HitBloodRifle mHitBloodRifle;
	private HitBloodShotgun mHitBloodShotgun;
	private HitBloodShotgun mHitBloodShotgun2;
	private Fail fail;
	private Fail2 fail2;
	private FailHeal failHeal;
	/**
	 * Static so that other classes can read and change it through the accessors below. It outlives
	 * a scene instance, so every path that leaves or reloads the stage sets it back to 100. The
	 * health bar draws it at two pixels per point, so 100 fills 200 px.
	 */
	public static float health = 100;
	/**
	 * These event flags are written by other classes. On the next frame the hidden sprite from
	 * createHart acts on a nonzero value and sets it back to 0, so two signals in the same frame
	 * count once.
	 */
	public static int shotCounter=0;
	public static int fireballCounter=0;
	private static int reachEnd=0;
	private static int leachCounter=0;
	private static int lostsoulCounter=0;
	private FailLeach failLeach;
	private FailLevelUp failLevelUp;
	private FailCoin failCoin;
	private Face mFace;
	private Fireball mFireball,mFireball2;
	
	/**
	 * Registered as update handlers on this scene; CountdownTimer unregisters itself when time
	 * reaches zero.
	 */
	private TimerHandler CountdownTimer,FlyBatTimer,FaseOneTimer;
	private Thread LevelTimer;
	
	/**
	 * Attached to the scene in order one to six, so later layers draw above earlier ones. layerOne
	 * holds the wallpaper, layerTwo the layer sprite, layerFive enemies, pickups and effects, and
	 * layerSix the HUD, weapons and crosshair. Menus hide layers five and six.
	 */
	private Entity layerOne,layerTwo,layerThree,layerFour,layerFive,layerSix;
	/**
	 * Set by an enemy when a shot hits it: posX/posY is the crosshair position and posXX/posYY the
	 * enemy position. The hit methods place the blood splash at their midpoint; for example,
	 * crosshair (300,200) and enemy (340,260) give (320,230).
	 */
	private float posX,posY,posXX,posYY;
	/**
	 * Damage total needed to kill each kind; hits add bulletPower until the total reaches this
	 * value. Example: with zombie1strength 5, a level 1 pistol (bulletPower 1) needs five hits,
	 * while at level 3 (power 2) three hits give 6 and kill.
	 */
	private float zombie1strength=5;
	private float zombie2strength=6;
	private float zombie3strength=7;
	private float zombie4strength=8;
	private float zombie5strength=9;
	private float zombie6strength=11;
	private float zombie7strength=10;
	private float zombie8strength=8;
	/**
	 * With strength 1 the bat dies to any single hit, since every value setWeaponPower assigns is
	 * at least 1.
	 */
	private float zombiebatstrength=1;
	/**
	 * Damage added per hit. setWeaponPower fills it in from the player level and the equipped
	 * weapon; it is zero until that first runs in createScene.
	 */
	private float bulletPower;
	/**
	 * Starts from the saved XP when the scene object is built. Every exit path in onBackKeyPressed
	 * and onMenuItemClicked writes it back through setPlayersXP.
	 */
	private float xp = UserData.getInstance().getPlayersXP();
	/**
	 * Equipped weapon: 1 pistol, 2 dual pistols (pistol2 and pistol3), 3 shotgun, 4 shotgun2.
	 * Value 5 means a firing or switching thread is running. No case in shoot, useAmmo or the
	 * change methods matches 5, and the shoot button requires 1 to 4, so taps are ignored until
	 * the thread writes a weapon number back.
	 */
	private int setWeapon = 1;
	/**
	 * Equals 1 only during the short window opened by a shoot tap. Enemies test for overlap with
	 * the crosshair dot only while it is 1, and a kill sets it back to 0, so one shot kills at
	 * most one enemy.
	 */
	private int shootInt = 0;
	/**
	 * Lets one tap add damage only once. The first enemy that applies bulletPower clears it, so
	 * other enemies hit in the same window, or the same enemy on later frames, add nothing.
	 */
	private int checkDamage = 0;
	/**
	 * Seconds left in the round. The countdown handler lowers it by one per second from 120 and
	 * ends the round at 0.
	 */
	private int time = 120;
	private int switchint=0;
	private int lastRand=1;
	/**
	 * Alternates between 1 and 2 for shotgun2. Shot 1 plays the short animation and sets the value
	 * to 2; shot 2 plays the long one with the reload sound and sets it back to 1.
	 */
	private int shotgun2count=1;
	/**
	 * 0 while playing. It becomes 1 once a pause or completion menu is up, which makes the next
	 * back press leave for the menu instead of pausing again.
	 */
	private int checkBackKey=0;
	private int kills;
	/**
	 * Ammo counts. A shoot tap removes ammo through useAmmo; pickups, level-ups and the buy button
	 * add it; the HUD texts clamp both counts to the bag capacity every frame.
	 */
	private int bulletsPistol;
	private int bulletsShotgun;
	/**
	 * z-index given to the next spawned enemy. It counts down from 1000, so each new enemy sorts
	 * below the ones already in layerFive.
	 */
	int zIndexZombie = 1000;
	float mHealth = health;

	public static float getMyHealth(){
		return health;
	}
	
	/**
	 * Subtracts rather than sets: a positive argument is damage and a negative one heals, as the
	 * life pickup does with -50. There is no clamp here; the caller bounds the result.
	 */
	public static void setMyHealth(float pHealth){
		health -= pHealth;
	}
	
	public static int getMyShotCounter(){
		return shotCounter;
	}
	
	/**
	 * Only raises the flag; createHart's sprite turns it into fail2(1) on the next frame and
	 * clears it.
	 */
	public static void setMyShotCounter(){
		shotCounter = 1;
	}
	
	public static int getMyFireballCounter(){
		return fireballCounter;
	}
	private static float fireballX,fireballY;
	/**
	 * Stores the fireball kind and start point. On the next frame the hidden sprite's update
	 * passes them to shootFireball; only kinds 1 and 2 are acted on and cleared there.
	 */
	public static void setMyFireballCounter(float X,float Y,int soortvuurbal){
		fireballCounter = soortvuurbal;
		fireballX=X;
		fireballY=Y;
	}
	
	public static int getReachEnd(){
		return reachEnd;
	}
	
	/**
	 * Flag read by createHart's sprite, which shows the fail2(2) frame and resets it.
	 */
	public static void setReachEnd(){
		reachEnd = 1;
	}
	
	public static int getLeachCounter(){
		return leachCounter;
	}
	
	/**
	 * Value 1 shows the fail2(3) frame; value 2 is cleared with no effect. createHart's sprite
	 * resets both to 0.
	 */
	public static void setLeachCounter(int i){
		leachCounter = i;
	}
	
	public static int getLostSoulCounter(){
		return lostsoulCounter;
	}
	
	/**
	 * Handled like reachEnd: the next frame shows fail2(2) and clears the flag.
	 */
	public static void setLostSoulCounter(){
		lostsoulCounter = 1;
	}

	
	/**
	 * Sets bulletPower from the saved player level (1 to 19) and a weapon number. The table
	 * follows a pattern: the pistol (1) gives (level+1)/2, dual pistols (2) give level+1, and both
	 * shotguns (3 and 4) give level+2. Example: level 4 gives 2.5, 5 and 6. Any other level or
	 * weapon number leaves bulletPower unchanged.
	 */
	private void setWeaponPower(int weaponnumber){
		switch (UserData.getInstance().getPlayersLevel()){
		case 1:
			if(weaponnumber==1){
				bulletPower = 1;
				}
			else if(weaponnumber==2){
				bulletPower = 2;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 3;
				}
				break;
		case 2:
			if(weaponnumber==1){
				bulletPower = 1.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 3;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 4;
				}
				break;
		case 3:
			if(weaponnumber==1){
				bulletPower = 2;
				}
			else if(weaponnumber==2){
				bulletPower = 4;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 5;
				}
				break;
		case 4:
			if(weaponnumber==1){
				bulletPower = 2.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 5;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 6;
				}
				break;
		case 5:
			if(weaponnumber==1){
				bulletPower = 3;
				}
			else if(weaponnumber==2){
				bulletPower = 6;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 7;
				}
				break;
		case 6:
			if(weaponnumber==1){
				bulletPower = 3.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 7;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 8;
				}
				break;
		case 7:
			if(weaponnumber==1){
				bulletPower = 4;
				}
			else if(weaponnumber==2){
				bulletPower = 8;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 9;
				}
				break;
		case 8:
			if(weaponnumber==1){
				bulletPower = 4.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 9;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 10;
				}
				break;
		case 9:
			if(weaponnumber==1){
				bulletPower = 5;
				}
			else if(weaponnumber==2){
				bulletPower = 10;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 11;
				}
				break;
		case 10:
			if(weaponnumber==1){
				bulletPower = 5.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 11;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 12;
				}
				break;
		case 11:
			if(weaponnumber==1){
				bulletPower = 6;
				}
			else if(weaponnumber==2){
				bulletPower = 12;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 13;
				}
				break;
		case 12:
			if(weaponnumber==1){
				bulletPower = 6.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 13;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 14;
				}
				break;
		case 13:
			if(weaponnumber==1){
				bulletPower = 7;
				}
			else if(weaponnumber==2){
				bulletPower = 14;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 15;
				}
				break;
		case 14:
			if(weaponnumber==1){
				bulletPower = 7.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 15;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 16;
				}
				break;
		case 15:
			if(weaponnumber==1){
				bulletPower = 8;
				}
			else if(weaponnumber==2){
				bulletPower = 16;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 17;
				}
				break;
		case 16:
			if(weaponnumber==1){
				bulletPower = 8.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 17;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 18;
				}
				break;
		case 17:
			if(weaponnumber==1){
				bulletPower = 9;
				}
			else if(weaponnumber==2){
				bulletPower = 18;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 19;
				}
				break;
		case 18:
			if(weaponnumber==1){
				bulletPower = 9.5f;
				}
			else if(weaponnumber==2){
				bulletPower = 19;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 20;
				}
				break;
		case 19:
			if(weaponnumber==1){
				bulletPower = 10;
				}
			else if(weaponnumber==2){
				bulletPower = 20;
				}
			else if(weaponnumber==3||weaponnumber==4){
				bulletPower = 21;
				}
			break;
		}		
	}
	
	/**
	 * Callers in the per-frame updates discard the return value; the damage code reads bulletPower
	 * directly.
	 */
	private synchronized float getBulletPower(){
		
		return bulletPower;
		
	}
	
	
	/**
	 * Adds XP for one kill, looked up by enemy kind (1 to 9) and player level (1 to 19). Higher
	 * levels pay less, down to 0 for every kind at level 19. Sums such as 5+5+10 are per-case
	 * totals. Unlisted kinds or levels add nothing.
	 */
	private void addXP(int zombienumber,int level){
		switch(level){
		// Level 1 pays 10 plus 5 per kind above 1: kind 1 gives 10, kind 3 gives 20, kind 9 gives
		// 50.
		case 1:
			if(zombienumber==1){
				xp+=10;
			}
			else if(zombienumber==2){
				xp+=5+10;
			}
			else if(zombienumber==3){
				xp+=5+5+10;
			}
			else if(zombienumber==4){
				xp+=5+5+5+10;
			}
			else if(zombienumber==5){
				xp+=5+5+5+5+10;
			}
			else if(zombienumber==6){
				xp+=5+5+5+5+5+10;
			}
			else if(zombienumber==7){
				xp+=5+5+5+5+5+5+10;
			}
			else if(zombienumber==8){
				xp+=5+5+5+5+5+5+5+10;
			}
			else if(zombienumber==9){
				xp+=5+5+5+5+5+5+5+5+10;
			}
			break;
		// Level 2 totals for kinds 1 to 9: 8, 10, 15, 20, 25, 30, 35, 40, 45.
		case 2:
			if(zombienumber==1){
				xp+=8;
			}
			else if(zombienumber==2){
				xp+=2+8;
			}
			else if(zombienumber==3){
				xp+=5+2+8;
			}
			else if(zombienumber==4){
				xp+=5+5+2+8;
			}
			else if(zombienumber==5){
				xp+=5+5+5+2+8;
			}
			else if(zombienumber==6){
				xp+=5+5+5+5+2+8;
			}
			else if(zombienumber==7){
				xp+=5+5+5+5+5+2+8;
			}
			else if(zombienumber==8){
				xp+=5+5+5+5+5+5+2+8;
			}
			else if(zombienumber==9){
				xp+=5+5+5+5+5+5+5+2+8;
			}
			break;
		case 3:
			if(zombienumber==1){
				xp+=6;
			}
			else if(zombienumber==2){
				xp+=2+6;
			}
			else if(zombienumber==3){
				xp+=2+2+6;
			}
			else if(zombienumber==4){
				xp+=5+2+2+6;
			}
			else if(zombienumber==5){
				xp+=5+5+2+2+6;
			}
			else if(zombienumber==6){
				xp+=5+5+5+2+2+6;
			}
			else if(zombienumber==7){
				xp+=5+5+5+5+2+2+6;
			}
			else if(zombienumber==8){
				xp+=5+5+5+5+5+2+2+6;
			}
			else if(zombienumber==9){
				xp+=5+5+5+5+5+5+2+2+6;
			}
			break;
		case 4:
			if(zombienumber==1){
				xp+=4;
			}
			else if(zombienumber==2){
				xp+=2+4;
			}
			else if(zombienumber==3){
				xp+=2+2+4;
			}
			else if(zombienumber==4){
				xp+=2+2+2+4;
			}
			else if(zombienumber==5){
				xp+=5+2+2+2+4;
			}
			else if(zombienumber==6){
				xp+=5+5+2+2+2+4;
			}
			else if(zombienumber==7){
				xp+=5+5+5+2+2+2+4;
			}
			else if(zombienumber==8){
				xp+=5+5+5+5+2+2+2+4;
			}
			else if(zombienumber==9){
				xp+=5+5+5+5+5+2+2+2+4;
			}
			break;
		// From here the values are written out directly: level 5 gives 2, 4, 6, 8, 10, 15, 20, 25,
		// 30.
		case 5:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=4;
			}
			else if(zombienumber==3){
				xp+=6;
			}
			else if(zombienumber==4){
				xp+=8;
			}
			else if(zombienumber==5){
				xp+=10;
			}
			else if(zombienumber==6){
				xp+=15;
			}
			else if(zombienumber==7){
				xp+=20;
			}
			else if(zombienumber==8){
				xp+=25;
			}
			else if(zombienumber==9){
				xp+=30;
			}
			break;
		case 6:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=4;
			}
			else if(zombienumber==3){
				xp+=5;
			}
			else if(zombienumber==4){
				xp+=2+1+1+2;
			}
			else if(zombienumber==5){
				xp+=2+2+1+1+2;
			}
			else if(zombienumber==6){
				xp+=2+2+2+1+1+2;
			}
			else if(zombienumber==7){
				xp+=5+2+2+2+1+1+2;
			}
			else if(zombienumber==8){
				xp+=5+5+2+2+2+1+1+2;
			}
			else if(zombienumber==9){
				xp+=5+5+5+2+2+2+1+1+2;
			}
			break;
		// Level 7 totals: 2, 3, 4, 6, 7, 9, 10, 15, 20.
		case 7:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=1+2;
			}
			else if(zombienumber==3){
				xp+=1+1+2;
			}
			else if(zombienumber==4){
				xp+=2+1+1+2;
			}
			else if(zombienumber==5){
				xp+=1+2+1+1+2;
			}
			else if(zombienumber==6){
				xp+=2+1+2+1+1+2;
			}
			else if(zombienumber==7){
				xp+=10;
			}
			else if(zombienumber==8){
				xp+=15;
			}
			else if(zombienumber==9){
				xp+=20;
			}
			break;
		case 8:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=1+2;
			}
			else if(zombienumber==3){
				xp+=1+1+2;
			}
			else if(zombienumber==4){
				xp+=1+1+1+2;
			}
			else if(zombienumber==5){
				xp+=2+1+1+1+2;
			}
			else if(zombienumber==6){
				xp+=1+2+1+1+1+2;
			}
			else if(zombienumber==7){
				xp+=9;
			}
			else if(zombienumber==8){
				xp+=10;
			}
			else if(zombienumber==9){
				xp+=15;
			}
			break;
		case 9:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=1+2;
			}
			else if(zombienumber==3){
				xp+=1+1+2;
			}
			else if(zombienumber==4){
				xp+=1+1+1+2;
			}
			else if(zombienumber==5){
				xp+=1+1+1+1+2;
			}
			else if(zombienumber==6){
				xp+=1+1+1+1+1+2;
			}
			else if(zombienumber==7){
				xp+=1+1+1+1+1+1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+1+1+1+1+1+2;
			}
			else if(zombienumber==9){
				xp+=10;
			}
			break;
		case 10:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=2;
			}
			else if(zombienumber==3){
				xp+=1+2;
			}
			else if(zombienumber==4){
				xp+=1+1+2;
			}
			else if(zombienumber==5){
				xp+=1+1+1+2;
			}
			else if(zombienumber==6){
				xp+=1+1+1+1+2;
			}
			else if(zombienumber==7){
				xp+=1+1+1+1+1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+1+1+1+1+2;
			}
			else if(zombienumber==9){
				xp+=1+1+1+1+1+1+1+2;
			}
			break;
		case 11:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=2;
			}
			else if(zombienumber==3){
				xp+=2;
			}
			else if(zombienumber==4){
				xp+=1+2;
			}
			else if(zombienumber==5){
				xp+=1+1+2;
			}
			else if(zombienumber==6){
				xp+=1+1+1+2;
			}
			else if(zombienumber==7){
				xp+=1+1+1+1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+1+1+1+2;
			}
			else if(zombienumber==9){
				xp+=1+1+1+1+1+1+2;
			}
			break;
		case 12:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=2;
			}
			else if(zombienumber==3){
				xp+=2;
			}
			else if(zombienumber==4){
				xp+=2;
			}
			else if(zombienumber==5){
				xp+=1+2;
			}
			else if(zombienumber==6){
				xp+=1+1+2;
			}
			else if(zombienumber==7){
				xp+=1+1+1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+1+1+2;
			}
			else if(zombienumber==9){
				xp+=1+1+1+1+1+2;
			}
			break;
		case 13:
			if(zombienumber==1){
				xp+=2;
			}
			else if(zombienumber==2){
				xp+=2;
			}
			else if(zombienumber==3){
				xp+=2;
			}
			else if(zombienumber==4){
				xp+=2;
			}
			else if(zombienumber==5){
				xp+=2;
			}
			else if(zombienumber==6){
				xp+=1+2;
			}
			else if(zombienumber==7){
				xp+=1+1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+1+2;
			}
			else if(zombienumber==9){
				xp+=1+1+1+1+2;
			}
			break;
		case 14:
			if(zombienumber==1){
				xp+=1;
			}
			else if(zombienumber==2){
				xp+=1;
			}
			else if(zombienumber==3){
				xp+=1;
			}
			else if(zombienumber==4){
				xp+=1;
			}
			else if(zombienumber==5){
				xp+=2;
			}
			else if(zombienumber==6){
				xp+=2;
			}
			else if(zombienumber==7){
				xp+=1+2;
			}
			else if(zombienumber==8){
				xp+=1+1+2;
			}
			else if(zombienumber==9){
				xp+=1+1+1+2;
			}
			break;
		// From level 15 the low kinds give 0; here only kinds 6 to 9 add 1 to 4.
		case 15:
			if(zombienumber==1){
				xp+=0;
			}
			else if(zombienumber==2){
				xp+=0;
			}
			else if(zombienumber==3){
				xp+=0;
			}
			else if(zombienumber==4){
				xp+=0;
			}
			else if(zombienumber==5){
				xp+=0;
			}
			else if(zombienumber==6){
				xp+=1;
			}
			else if(zombienumber==7){
				xp+=1+1;
			}
			else if(zombienumber==8){
				xp+=1+1+1;
			}
			else if(zombienumber==9){
				xp+=1+1+1+1;
			}
			break;
		case 16:
			if(zombienumber==1){
				xp+=0;
			}
			else if(zombienumber==2){
				xp+=0;
			}
			else if(zombienumber==3){
				xp+=0;
			}
			else if(zombienumber==4){
				xp+=0;
			}
			else if(zombienumber==5){
				xp+=0;
			}
			else if(zombienumber==6){
				xp+=0;
			}
			else if(zombienumber==7){
				xp+=1;
			}
			else if(zombienumber==8){
				xp+=1+1;
			}
			else if(zombienumber==9){
				xp+=1+1+1;
			}
			break;
		case 17:
			if(zombienumber==1){
				xp+=0;
			}
			else if(zombienumber==2){
				xp+=0;
			}
			else if(zombienumber==3){
				xp+=0;
			}
			else if(zombienumber==4){
				xp+=0;
			}
			else if(zombienumber==5){
				xp+=0;
			}
			else if(zombienumber==6){
				xp+=0;
			}
			else if(zombienumber==7){
				xp+=0;
			}
			else if(zombienumber==8){
				xp+=1;
			}
			else if(zombienumber==9){
				xp+=1+1;
			}
			break;
		case 18:
			if(zombienumber==1){
				xp+=0;
			}
			else if(zombienumber==2){
				xp+=0;
			}
			else if(zombienumber==3){
				xp+=0;
			}
			else if(zombienumber==4){
				xp+=0;
			}
			else if(zombienumber==5){
				xp+=0;
			}
			else if(zombienumber==6){
				xp+=0;
			}
			else if(zombienumber==7){
				xp+=0;
			}
			else if(zombienumber==8){
				xp+=0;
			}
			else if(zombienumber==9){
				xp+=1;
			}
			break;
		// At level 19 every kind adds 0, so kills no longer raise XP.
		case 19:
			if(zombienumber==1){
				xp+=0;
			}
			else if(zombienumber==2){
				xp+=0;
			}
			else if(zombienumber==3){
				xp+=0;
			}
			else if(zombienumber==4){
				xp+=0;
			}
			else if(zombienumber==5){
				xp+=0;
			}
			else if(zombienumber==6){
				xp+=0;
			}
			else if(zombienumber==7){
				xp+=0;
			}
			else if(zombienumber==8){
				xp+=0;
			}
			else if(zombienumber==9){
				xp+=0;
			}
			break;
		
		}
		
	}
	/**
	 * Builds the XP display: a hidden debug text on layerFive, plus the xp frame and bar.
	 * createObstacles attaches the frame and bar to layerSix, so this must run first. The bar's
	 * update also carries out the level-up check.
	 */
	private void checkXP(){
		xptext2 = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz 0123456789", new TextOptions(HorizontalAlign.CENTER), vbom){
			@Override
	        protected void onManagedUpdate(float pSecondsElapsed) {

	            super.onManagedUpdate(pSecondsElapsed);
	            xptext2.setText("xp: "+xp+" - bp: "+bulletPower+" - z1: "+zombie1strength+" - z2: "+zombie2strength);
	        }
		};
		// Kept hidden, yet its update rebuilds the string from xp, bulletPower and two strengths
		// every frame.
		xptext2.setVisible(false);
		xptext2.setScale(0.7f);
		xptext2.setPosition(250, 420);
		layerFive.attachChild(xptext2);
		// Width is set to 200 before positioning. With the x anchor at 0, the frame starts at x =
		// 120 (320 - 200) and extends right, the same geometry as the bar.
		xpkader = new Sprite(320, 460, resourcesManager.healthkader_region, vbom);
		xpkader.setWidth(200);
		xpkader.setPosition(320-xpkader.getWidth(), 460);
		xpkader.setAnchorCenterX(0);
		xpkader.setScale(1.1f);
		// Draws xp as width in pixels, so the bar is full at 200, the same value that triggers the
		// level-up below.
		xpbar = new Sprite(320, 460, resourcesManager.xp_region, vbom) {
		@Override
        protected void onManagedUpdate(float pSecondsElapsed) {

            super.onManagedUpdate(pSecondsElapsed);
            xpbar.setWidth(xp);
            // Level-up sets xp to 0, not xp - 200, so any excess is lost; for example, 190 plus a
            // 20-point kill ends at 0. Health returns to 100, each ammo count gains 20 (later
            // clamped to the bag cap), 50 is passed to setMoney and the saved XP is reset.
            // setWeaponPower uses the current setWeapon; if a weapon thread holds it at 5, no case
            // matches and bulletPower keeps its old value.
            if(xp>=200){
				xp=0;
				UserData.getInstance().setPlayersLevel();
				UserData.getInstance().setXPFactor(-0.05f);
				health=100;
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
		// Positioned using the frame's width because the bar's own width changes every frame.
		xpbar.setPosition(320-xpkader.getWidth(), 460);
		xpbar.setAnchorCenterX(0);
		xpbar.setScale(1.1f);
	}
	
	/**
	 * Order matters. Layers come first because every later step attaches to them. checkXP must
	 * precede createObstacles, which attaches the xp bar and frame. createObstacles builds the
	 * sprites that the countdown thread shows. setWeaponPower(1) matches the starting setWeapon of
	 * 1.
	 */
	@Override
	public void createScene() {
		UserData.getInstance().setCurrentLevel(3);
		setWeaponPower(1);
		v = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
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
	 * Starting ammo is 20 + 10 × mBag for mBag 0 to 8; for example, mBag 3 gives 50 of each. Any
	 * other mBag leaves both counts at 0. The pisbul and shotbul texts reapply the same caps every
	 * frame.
	 */
	private void checkAmmo(){
		if(UserData.getInstance().mBag==0){
			bulletsPistol=20;
			bulletsShotgun=20;
		}
		else if(UserData.getInstance().mBag==1){
			bulletsPistol=30;
			bulletsShotgun=30;
		}
		else if(UserData.getInstance().mBag==2){
			bulletsPistol=40;
			bulletsShotgun=40;
		}
		else if(UserData.getInstance().mBag==3){
			bulletsPistol=50;
			bulletsShotgun=50;
		}
		else if(UserData.getInstance().mBag==4){
			bulletsPistol=60;
			bulletsShotgun=60;
		}
		else if(UserData.getInstance().mBag==5){
			bulletsPistol=70;
			bulletsShotgun=70;
		}
		else if(UserData.getInstance().mBag==6){
			bulletsPistol=80;
			bulletsShotgun=80;
		}
		else if(UserData.getInstance().mBag==7){
			bulletsPistol=90;
			bulletsShotgun=90;
		}
		else if(UserData.getInstance().mBag==8){
			bulletsPistol=100;
			bulletsShotgun=100;
		}
	}

	/**
	 * Each control change moves the crosshair six pixels per unit of stick deflection, then clamps
	 * it to x 20–780 and y 150–400.
	 */
	private void createController() { 
			mController = new AnalogOnScreenControl(90, 150, camera, resourcesManager.controlerBase_region, resourcesManager.controlerKnob_region, 0.01f, vbom , new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
				@Override
				public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY) {
					cross.setPosition(cross.getX() + pValueX*6, cross.getY() + pValueY*6);
					if(cross.getY() > 400){
						cross.setY(400);
					}
					if(cross.getY()  < 150){
						cross.setY(150);
					}
					if(cross.getX() < 20){
						cross.setX(20);
					}
					if(cross.getX() > 780){
						cross.setX(780);
					}
				}
					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
						/* Nothing. */
					}
					
			});
			// Set as a non-modal child scene, so the level keeps updating underneath. The menus
			// replace it, and continue (item 1) sets it again.
			mController.refreshControlKnobPosition();
			mController.setScale(0.9f);
			setChildScene(mController);
	}
	
	/**
	 * Runs the pre-round sequence on a plain thread: a 2 s wait, then get-ready and three, two,
	 * one, start in 1.2 s steps, 8 s in all before spawning and the clock begin. An interrupt
	 * skips startGame and startTimer.
	 */
	private void startCountdown(){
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
					// Spawning and the round clock both start only after the countdown ends.
					// Started on the update thread, which walks the layers and handlers that these add to.
					engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							startGame();
							startTimer();
						}
					});
		           }catch (InterruptedException e) {
		            e.printStackTrace();
		           }
			 }
		};
		Timer.start();
		
	}
	
	/**
	 * Builds the time label and counter on layerFive and registers a one-second repeating handler.
	 * AndEngine sizes a Text's buffer from its initial string, so that string sets the counter's
	 * character capacity and later strings must stay within it.
	 */
	private void startTimer(){
		timeleft = new Text(50, 460, resourcesManager.gameFont, "Time: ", new TextOptions(HorizontalAlign.CENTER), vbom){

			@Override
	        protected void onManagedUpdate(float pSecondsElapsed) {

	            super.onManagedUpdate(pSecondsElapsed);
	        }
		};
		timeleft.setText("Time: ");
		timeleft.setScale(0.7f);
		timeleft.setPosition(190, 420);
		layerFive.attachChild(timeleft);
		counter = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz ", new TextOptions(HorizontalAlign.CENTER), vbom){

			@Override
	        protected void onManagedUpdate(float pSecondsElapsed) {

	            super.onManagedUpdate(pSecondsElapsed);
	        }
		};
		counter.setText(""+time);
		counter.setScale(0.7f);
		counter.setPosition(280, 420);
		layerFive.attachChild(counter);
		
		CountdownTimer = new TimerHandler(1, true, new ITimerCallback() {
	           public void onTimePassed(TimerHandler pTimerHandler) {
	        	   time -= 1;
	        	   counter.setText(""+time);
	              	// 120 ticks bring time to 0 two minutes after the countdown. At 0 the handler
	              	// removes itself, hides layers five and six, and opens the completion menu
	              	// with modal update on, which halts this scene's updates and timers while the
	              	// menu shows.
	              	if(time==0){
					    unregisterUpdateHandler(CountdownTimer);
					    layerSix.setVisible(false);
						layerFive.setVisible(false);
						setChildScene(completeScene(),false,true,true);
					}
	           }
	    });
	        registerUpdateHandler(CountdownTimer);
	}
	
	/**
	 * Both spawners are repeating handlers on this scene, so they pause with it while a modal menu
	 * is up.
	 */
	private void startGame(){
		faseOne();
		flyBat();
	}

	private void test(){

		TimerHandler timer;
		timer = new TimerHandler(2, true, new ITimerCallback() {
	           public void onTimePassed(TimerHandler pTimerHandler) {
	                createZombie1();
	           }
	    });    
	   registerUpdateHandler(timer);	
	}
	
	/**
	 * Seconds before the first random spawn; each spawn then rolls a new value.
	 */
	private int timeInterval=5;
	
	/**
	 * Each tick first sets the next interval to nextInt(4)+2, that is 2 to 5 seconds, then spawns
	 * one of zombies 1 to 5. setTimerSeconds changes the interval of the handler that is already
	 * registered, so the new value applies from the next wait.
	 */
	private void faseOne(){
		FaseOneTimer = new TimerHandler(timeInterval, true, new ITimerCallback() {
	           public void onTimePassed(TimerHandler pTimerHandler) {
	    			Random mRandom = new Random();
	    			timeInterval = mRandom.nextInt(4)+2;
	        	   	FaseOneTimer.setTimerSeconds(timeInterval);
	        	   	// Kind roll is independent of the interval roll, each of the five kinds
	        	   	// equally likely.
	        	   	int x = new Random().nextInt(5);
	        		switch(x){
	        		case 0:
	        			createZombie1();
	        			break;
	        		case 1:
	        			createZombie2();
	        			break;
	        		case 2:
	        			createZombie3();
	        			break;
	        		case 3:
	        			createZombie4();
	        			break;
	        		case 4:
	        			createZombie5();
	        			break;
	        		}	
	           }

	    });    
	   registerUpdateHandler(FaseOneTimer);	
	}
	
	/**
	 * Spawns a bat every 14 seconds, starting at x = 1.
	 */
	private void flyBat(){
		FlyBatTimer = new TimerHandler(14, true, new ITimerCallback() {
	           public void onTimePassed(TimerHandler pTimerHandler) {
                createZombieBat(1, 1);
           }
	    });    
	   registerUpdateHandler(FlyBatTimer);	
	}
	
	
	
	/**
	 * One roll in four (only a 1) drops pistol ammo at the kill point. The single ammoPistol
	 * sprite is moved there, and a 3 s delay registered on the scene then parks it again, so an
	 * uncollected drop vanishes after 3 s.
	 */
	private void dropPisBullets(final float x,final float y){
		int i = new Random().nextInt(4);
		 switch(i) {
	        case 1:
	        	ammoPistol.setScale(0.5f);
	    		ammoPistol.setPosition(x, y);
	        	DelayModifier waitmodifier = new DelayModifier(3.0f){
	        		@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           ammoPistol.setPosition(-100, -100);
	        	   }
	        	};  
	        	registerEntityModifier(waitmodifier);
	        break;
		 }
		
	}
	
	/**
	 * Same as dropPisBullets, for the shotgun ammo sprite; used for kills made with weapons 3 and
	 * 4.
	 */
	private void dropShotBullets(final float x,final float y){
		int i = new Random().nextInt(4);
		 switch(i) {
	        case 1:
	        	ammoShotgun.setScale(0.5f);
	    		ammoShotgun.setPosition(x, y);
	        	DelayModifier waitmodifier = new DelayModifier(3.0f){
	        		@Override
	        	        protected void onModifierFinished(IEntity pItem){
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
	 * Shows damage feedback. First the face is frozen on a tile chosen by health band; after 0.6 s
	 * that band's four-frame loop resumes; then an overlay for event mNumber is attached to
	 * layerFive. Bands: health 1 or less gives tile 25 with no loop, up to 20 tile 24, up to 40
	 * tile 19, up to 60 tile 14, up to 80 tile 9, up to 100 tile 4. Health above 100 matches no
	 * band.
	 */
	public void fail2(int mNumber){ 
		if (health <= 1){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(25);
		}
		
		else if(health<=20){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(24);
		        DelayModifier waitmodifier = new DelayModifier(0.6f){
		     		@Override
		     	        protected void onModifierFinished(IEntity pItem){
		     	           super.onModifierFinished(pItem);
		     	           // 26 durations, one per face tile; only tiles 20 to 23 get 800 ms and
		     	           // the rest get 0.
		     	           mFace.animate(new long[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,800,800,800,800,0,0});
		               }
		     	    };
		   		mFace.registerEntityModifier(waitmodifier);
		   		
		}
		
		else if(health<=40){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(19);
		        DelayModifier waitmodifier = new DelayModifier(0.6f){
		     		@Override
		     	        protected void onModifierFinished(IEntity pItem){
		     	           super.onModifierFinished(pItem);
		     	           mFace.animate(new long[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,800,800,800,800,0,0,0,0,0,0,0});
		               }
		     	    };
		   		mFace.registerEntityModifier(waitmodifier);
		} 
		else if(health<=60){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(14);
		        DelayModifier waitmodifier = new DelayModifier(0.6f){
		     		@Override
		     	        protected void onModifierFinished(IEntity pItem){
		     	           super.onModifierFinished(pItem);
		     	           mFace.animate(new long[]{0,0,0,0,0,0,0,0,0,0,800,800,800,800,0,0,0,0,0,0,0,0,0,0,0,0});
		               }
		     	    };
		   		mFace.registerEntityModifier(waitmodifier);
		} 
		else if(health<=80){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(9);
		        DelayModifier waitmodifier = new DelayModifier(0.6f){
		     		@Override
		     	        protected void onModifierFinished(IEntity pItem){
		     	           super.onModifierFinished(pItem);
		     	           mFace.animate(new long[]{0,0,0,0,0,800,800,800,800,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
		               }
		     	    };
		   		mFace.registerEntityModifier(waitmodifier);
		} 
		else if(health<=100){
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(4);
		        DelayModifier waitmodifier = new DelayModifier(0.6f){
		     		@Override
		     	        protected void onModifierFinished(IEntity pItem){
		     	           super.onModifierFinished(pItem);
		     	           mFace.animate(new long[]{800,800,800,800,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
		               }
		     	    };
		   		mFace.registerEntityModifier(waitmodifier);
		} 
		
		// Overlay per event: 0 level-up, 1 shot-counter flag, 2 reachEnd and lost-soul flags, 3
		// leach, 4 life pickup, 5 coin pickup. A new overlay object is created each time. Values
		// outside 0 to 5 change only the face.
		switch(mNumber){
				case 0:
		        failLevelUp = new FailLevelUp(400,240,resourcesManager.bloodframelevelup_region,vbom);
		        layerFive.attachChild(failLevelUp);
				break;
				case 1:
			        fail2 = new Fail2(400,240,resourcesManager.bloodframe2_region,vbom);
			        layerFive.attachChild(fail2);
					break;
				case 2:
			        fail = new Fail(400,240,resourcesManager.bloodframe_region,vbom);
			        layerFive.attachChild(fail);
					break;
				case 3:
			        failLeach = new FailLeach(400,240,resourcesManager.bloodframeleach_region,vbom);
			        layerFive.attachChild(failLeach);
					break;
				case 4:
					failHeal = new FailHeal(400,240,resourcesManager.bloodframeheal_region,vbom);
			        layerFive.attachChild(failHeal);
					break;
				case 5:
					failCoin = new FailCoin(400,240,resourcesManager.bloodframecoin_region,vbom);
			        layerFive.attachChild(failCoin);
					break;
			}
	}
	
	/**
	 * Called by an enemy only when setWeapon is 1, so the assignment leaves it at 1. The splash's
	 * update calls bloodFade every frame.
	 */
	private void hitPistol(float crossY) {
		setWeapon=1;
			HitBlood hitBlood = new HitBlood(posX, posY, resourcesManager.hitpistol_region, vbom) {
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        bloodFade();
			        }
			    };
			    hitBlood.setPosition((posX+posXX)/2, (posY+posYY)/2);
				    // The splash is drawn smaller the higher the crosshair sits: full size at or
				    // below 350, 0.7 up to 500, and 0.3 at 500 or more.
				    if(crossY>=500){
				    	hitBlood.setScale(0.3f);
				    }
	        	if (crossY<=350){
	        		hitBlood.setScale(1f);
	        	}	
	        	else if(350<crossY&&crossY<500){
	        		hitBlood.setScale(0.7f);
	        	}
	        layerFive.attachChild(hitBlood);
	        mHitBlood = hitBlood;
	    
	}
	
	/**
	 * Dual-pistol splash, with the same placement and size rule as hitPistol.
	 */
	private void hitPistols(float crossY){
		setWeapon=2;
			HitBloodRifle hitBloodRifle = new HitBloodRifle(posX, posY, resourcesManager.hitrifle_region, vbom) {
				    @Override
				    protected void onManagedUpdate(float pSecondsElapsed) {
				        super.onManagedUpdate(pSecondsElapsed);
				        bloodFade();
				        }
				    };
				    hitBloodRifle.setPosition((posX+posXX)/2, (posY+posYY)/2);
					    if(crossY>=500){
					    	hitBloodRifle.setScale(0.3f);
					    }
		        	if (crossY<=350){
		        		hitBloodRifle.setScale(1f);
		        	}	
		        	else if(350<crossY&&crossY<500){
		        		hitBloodRifle.setScale(0.7f);
		        	}
		        layerFive.attachChild(hitBloodRifle);
		        mHitBloodRifle = hitBloodRifle;
		    
	}
	
	/**
	 * The shotgun splash is drawn smaller than the pistol one: 0.7 at or below y 350 and 0.5
	 * between 350 and 500.
	 */
	private void hitShotgun(float crossY){
		 setWeapon=3;
				HitBloodShotgun hitBloodShotgun = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region, vbom) {
				    @Override
				    protected void onManagedUpdate(float pSecondsElapsed) {
				        super.onManagedUpdate(pSecondsElapsed);
				        bloodFade();
				        }
				    };
				    hitBloodShotgun.setPosition((posX+posXX)/2, (posY+posYY)/2);
					    if(crossY>=500){
					    	hitBloodShotgun.setScale(0.3f);
					    }
		        	if (crossY<=350){
		        		hitBloodShotgun.setScale(0.7f);
		        	}	
		        	else if(350<crossY&&crossY<500){
		        		hitBloodShotgun.setScale(0.5f);
		        	}
		        layerFive.attachChild(hitBloodShotgun);
		        mHitBloodShotgun = hitBloodShotgun;
		    
	}
	
	/**
	 * Same as hitShotgun, for shotgun2, kept in its own field.
	 */
	private void hitShotgun2(float crossY){
		 setWeapon=4;
				HitBloodShotgun hitBloodShotgun2 = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region, vbom) {
				    @Override
				    protected void onManagedUpdate(float pSecondsElapsed) {
				        super.onManagedUpdate(pSecondsElapsed);
				        bloodFade();
				        }
				    };
				    hitBloodShotgun2.setPosition((posX+posXX)/2, (posY+posYY)/2);
					    if(crossY>=500){
					    	hitBloodShotgun2.setScale(0.3f);
					    }
		        	if (crossY<=350){
		        		hitBloodShotgun2.setScale(0.7f);
		        	}	
		        	else if(350<crossY&&crossY<500){
		        		hitBloodShotgun2.setScale(0.5f);
		        	}
		        	layerFive.attachChild(hitBloodShotgun2);
		        mHitBloodShotgun2 = hitBloodShotgun2;
		    
	}
	
	
    /**
     * Dual pistols cost two pistol rounds per tap, matching the shoot button's check of at least
     * 2. Both shotguns cost one shotgun round, and 5 or any other value costs nothing. Called on
     * the touch thread, so it uses setWeapon as it is at the moment of the tap.
     */
    private void useAmmo(int weapon){
    	switch(weapon){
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
	 * Plays the firing animation and sound on a new thread, holding setWeapon at 5 until the end.
	 * Lockout times from the sleeps: pistol 330 ms, dual pistols 260 ms, shotgun 1280 ms, shotgun2
	 * 180 ms on its first shot and 1400 ms on its second. Called from the shoot button's thread 30
	 * ms into the hit window.
	 */
	private void shoot(){
		
		switch(setWeapon){
			
		case 1:
		Thread pistolTimer = new Thread() {
 			public void run() {
 				try {
 					setWeapon=5;
 					pistol.setCurrentTileIndex(1);
 			        sleep(40);
	 				// The sound plays as the second frame shows, 40 ms into the animation.
	 				resourcesManager.gun1.play();
	 				pistol.setCurrentTileIndex(2);
 			        sleep(40);
	 				pistol.setCurrentTileIndex(3);
 			        sleep(50);
	 				pistol.setCurrentTileIndex(0);
 			        sleep(200);
 			       setWeapon=1;
 			           }catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					pistol2.setCurrentTileIndex(1);
 			 	 		sleep(40);
 			 	 		resourcesManager.gun1.play();
	 	 				pistol2.setCurrentTileIndex(2);
 			 	 		sleep(40);
	 	 				pistol2.setCurrentTileIndex(3);
 			 	 		sleep(50);
	 	 				pistol2.setCurrentTileIndex(0);
	 	 				// The second gun starts only after the first has returned to frame 0, so
	 	 				// the two fire in turn and the sound plays twice.
	 	 				pistol3.setCurrentTileIndex(1);
 			 	 		sleep(40);
 			 	 		resourcesManager.gun1.play();
	 	 				pistol3.setCurrentTileIndex(2);
 			 	 		sleep(40);
	 	 				pistol3.setCurrentTileIndex(3);
 			 	 		sleep(50);
	 	 				pistol3.setCurrentTileIndex(0);
	 			       setWeapon=2;
	 			           }catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					shotgun.setCurrentTileIndex(1);
 				 		sleep(40);
 				 		resourcesManager.gun3.play();
	 	 				shotgun.setCurrentTileIndex(2);
 				 		sleep(40);
	 	 				shotgun.setCurrentTileIndex(1);
 				 		sleep(50);
	 	 				shotgun.setCurrentTileIndex(0);
 				 		// The 500 ms pause before the reload frames counts toward the lockout.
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
	 			       setWeapon=3;
	 			           }catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			        
	 			           }
	 			     }
	 			};
	 			shotgunTimer.start();
	 	
	 			break;
		case 4:
			// shotgun2count is flipped only at the end of each thread, so the value read here
			// decides which animation the next tap gets.
			if(shotgun2count==1){
			Thread shotgun2Timer = new Thread() {
	 			public void run() {
	 				try {
	 					setWeapon=5;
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
	 			       setWeapon=4;
	 			           }catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			        	
	 			           }
	 			     }
	 			};
	 			shotgun2Timer.start();
			}	
			else if(shotgun2count==2){
			Thread sniperTimer = new Thread() {
	 			public void run() {
	 				try {
	 					setWeapon=5;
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
	 			       setWeapon=4;
	 			           }catch (InterruptedException e) {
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
	 * Slides the current weapon from its rest height to -100 over 0.7 s, then brings the pistol
	 * from -100 to 190 over 0.7 s. setWeapon stays 5 for the 1.5 s of sleeps, and only then is
	 * bulletPower recomputed for weapon 1. A call while the pistol is already up or a switch is
	 * running (1 or 5) does nothing.
	 */
	private void changeToPistol(){
		switch(setWeapon){
		case 2:
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon=5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon=1;
					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
	 					shotgun.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
	 					pistol.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(1);
	 			        setWeapon=1;
	 					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
	 					shotgun2.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
	 					pistol.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(1);
	 			        setWeapon=1;
	 					}catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			      }
	 			 	}
	 			};
	 			timer3.start();
	 			break;
		}
	}
	
	/**
	 * Same slide sequence as changeToPistol: it raises pistol2 and pistol3 to 190 together and
	 * sets the power for weapon 2. Calls made while setWeapon is 2 or 5 have no effect.
	 */
	private void changeToRifle(){
		switch(setWeapon){
		case 1:
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon=5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
						sleep(800);
						setWeaponPower(2);
						setWeapon=2;
					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
	 					shotgun.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
	 					pistol2.registerEntityModifier(modifier2);
	 					pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
	 					sleep(800);
	 					setWeaponPower(2);
	 			        setWeapon=2;
	 					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
	 					shotgun2.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 190);
	 					pistol2.registerEntityModifier(modifier2);
	 					pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100, 190));
	 					sleep(800);
	 					setWeaponPower(2);
	 			        setWeapon=2;
	 					}catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			      }
	 			 	}
	 			};
	 			timer3.start();
	 			break;
		}
	}
	
	/**
	 * Same sequence for the shotgun, which rests at 220; sets the power for weapon 3.
	 */
	private void changeToShotgun(){
		switch(setWeapon){
		case 1:
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon=5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
						shotgun.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon=3;
					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
	 					pistol2.registerEntityModifier(modifier);
	 					pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
	 					shotgun.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(3);
	 			        setWeapon=3;
	 					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 155, -100);
	 					shotgun2.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 220);
	 					shotgun.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(3);
	 			        setWeapon=3;
	 					}catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			      }
	 			 	}
	 			};
	 			timer3.start();
	 			break;
		}
	}
	
	/**
	 * Brings shotgun2 to 155. setWeaponPower(3) gives the same value weapon 4 would, since the
	 * table treats 3 and 4 alike; setWeapon ends at 4.
	 */
	private void changeToShotgun2(){
		switch(setWeapon){
		case 1:
			Thread timer = new Thread() {
				public void run() {
					try {
						setWeapon=5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
						pistol.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
						shotgun2.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(3);
						setWeapon=4;
					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 190, -100);
	 					pistol2.registerEntityModifier(modifier);
	 					pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190, -100));
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
	 					shotgun2.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(3);
	 			        setWeapon=4;
	 					}catch (InterruptedException e) {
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
	 					setWeapon=5;
	 					MoveYModifier modifier = new MoveYModifier(0.7f, 220, -100);
	 					shotgun.registerEntityModifier(modifier);
	 					sleep(700);
	 					MoveYModifier modifier2 = new MoveYModifier(0.7f, -100, 155);
	 					shotgun2.registerEntityModifier(modifier2);
	 					sleep(800);
	 					setWeaponPower(3);
	 			        setWeapon=4;
	 					}catch (InterruptedException e) {
	 			        	e.printStackTrace();
	 			      }
	 			 	}
	 			};
	 			timer3.start();
	 			break;
		}
	}
	
	/**
	 * Spawns zombie1 at (400,400) in layerFive. Each instance keeps its own damage total and
	 * checkUpdate flag; checkUpdate becomes 1 at the kill and blocks further hits. While health is
	 * 0 or less, every live enemy hides and stops updating on its next frame.
	 */
	private void createZombie1(){
		Zombie1 zombie1 = new Zombie1(400, 400, resourcesManager.zombie1_region, vbom) {
				    float damage = 0;
					int checkUpdate = 0;
				    @Override
				    protected void onManagedUpdate(float pSecondsElapsed) {
				        super.onManagedUpdate(pSecondsElapsed);	
				        if(health<=0){
				        	setVisible(false);
				        	setIgnoreUpdate(true);	
				        	isTouched(setWeapon);
				        	
				        }
				        // While a shot window is open, overlap with the crosshair dot (a child of
				        // cross, so it follows the crosshair) records both positions and
				        // dispatches on the current weapon. Only one branch can match a given
				        // setWeapon.
				        if(shootInt==1){
				        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
							    	 posX = cross.getX();
							    	 posY = cross.getY();
							    	 posYY = getY();
							    	 posXX = getX();
							        	// The shoot button has already taken this shot's ammo, so a
							        	// hit registers even when none is left.
							        	if(setWeapon==1&&bulletsPistol>=0){
							        		hitPistol(posY);
							        		doThis();
							        		}	 
							        	if(setWeapon==2&&bulletsPistol>=0){
							        		hitPistols(posY);
							        		doThis();
							        	} 
									    if(setWeapon==3&&bulletsShotgun>=0){
									    	hitShotgun(posY);
									    	doThis();
							        		}	 
									    if(setWeapon==4&&bulletsShotgun>=0){
									    	hitShotgun2(posY);
									    	doThis();
						        		}	
				        	 }
				        }
				     }

					// Only zombie1 adds this test. The crosshair-minus-enemy difference is bounded
					// only from above, so the crosshair must not be more than 50 px right of or
					// above the enemy, while any distance to the left or below passes.
					private void doThis() {
						if(cross.getX()-getX()<=50&&cross.getY()-getY()<=50){
			        		if(checkDamage==1){
			        			checkDamage=0;
			    				// Each hit adds the whole bulletPower, half points included.
			    				damage+=bulletPower;	
				        		}
				        		// Closing the window (shootInt 0) stops other enemies from taking
				        		// the same shot. The drop follows the killing weapon: weapons 1
				        		// and 2 roll for pistol ammo, the others for shotgun ammo. The
				        		// body stays visible for 1.5 s, then a plain thread hides it and
				        		// stops its updates; it stays attached to layerFive.
				        		if(damage>=zombie1strength){
				        			shootInt=0;
				        			checkUpdate = 1;
				        			// Kind 1 in the addXP table, read at the player's current
				        			// level.
				        			addXP(1,UserData.getInstance().getPlayersLevel());
				        			isTouched(setWeapon);
				        			if(setWeapon==1||setWeapon==2){
				        				dropPisBullets(getX(),getY());
				        			}
				        			else{
				        				dropShotBullets(getX(),getY());	
				        			}
				        			Thread Timer = new Thread() {
				        				public void run() {
				        					try {
				        						sleep(1500);
				        						setVisible(false);
				        	        			setIgnoreUpdate(true);
				        	                }catch (InterruptedException e) {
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
	mZombie1.setZIndex(zIndexZombie);
	zIndexZombie--;
	layerFive.sortChildren();
	}
	
	/**
	 * Same hit and kill flow as createZombie1 without the distance test, using zombie2strength (6)
	 * and XP kind 2.
	 */
	private void createZombie2(){
		Zombie2 zombie2 = new Zombie2(400, 400, resourcesManager.zombie2_region, vbom) {
		    float damage;
		    int checkUpdate = 0;
		    @Override
		    protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        getBulletPower();
		        if(health<=0){
		        	setVisible(false);
		        	setIgnoreUpdate(true);	
		        	isTouched(setWeapon);
		        }
		        if(shootInt==1){
		        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
		        		 posX = cross.getX();
				    	 posY = cross.getY();
				    	 posYY = getY();
				    	 posXX = getX();
					        	if(setWeapon==1&&bulletsPistol>=0){
					        		hitPistol(posY);
					        		doThis();
					        		}	 
					        	if(setWeapon==2&&bulletsPistol>=0){
					        		hitPistols(posY);
					        		doThis();
					        	} 
							    if(setWeapon==3&&bulletsShotgun>=0){
							    	hitShotgun(posY);
							    	doThis();
					        		}	 
							    if(setWeapon==4&&bulletsShotgun>=0){
								    hitShotgun2(posY);
								    doThis();
					        	}	
			             }				
				}
	        
		}
			private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
		    		}
		    		if(damage>=zombie2strength){
		    			shootInt=0;
		    			checkUpdate = 1;
		    			addXP(2,UserData.getInstance().getPlayersLevel());
		    			isTouched(setWeapon);
		    			if(setWeapon==1||setWeapon==2){
		    				dropPisBullets(getX(),getY());
		    			}
		    			else{
		    				dropShotBullets(getX(),getY());	
		    			}
		    			Thread Timer = new Thread() {
		    				public void run() {
		    					try {
		    						sleep(1500);
		    						setVisible(false);
		    	        			setIgnoreUpdate(true);
		                }catch (InterruptedException e) {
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
	 * Same flow with zombie3strength (7) and XP kind 3.
	 */
	private void createZombie3(){
		Zombie3 zombie3 = new Zombie3(400, 400, resourcesManager.zombie3_region, vbom) {
			    float damage;
				int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
			        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
			        		 posX = cross.getX();
					    	 posY = cross.getY();
					    	 posYY = getY();
					    	 posXX = getX();
						        	if(setWeapon==1&&bulletsPistol>=0){
						        		hitPistol(posY);
						        		doThis();
						        		}	 
						        	if(setWeapon==2&&bulletsPistol>=0){
						        		hitPistols(posY);
							        	doThis();
						        	} 
								    if(setWeapon==3&&bulletsShotgun>=0){
								    	hitShotgun(posY);
								    	doThis();
						        		}	 
								    if(setWeapon==4&&bulletsShotgun>=0){
									    hitShotgun2(posY);
									    doThis();
						        	}
				        	}		
			        	}
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie3strength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			addXP(3,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    	    	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Same flow with zombie4strength (8) and XP kind 4.
	 */
	private void createZombie4(){
		Zombie4 zombie4 = new Zombie4(400, 400, resourcesManager.zombie4_region, vbom) {
			 float damage;
			 int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
			        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
			        		 posX = cross.getX();
					    	 posY = cross.getY();
					    	 posYY = getY();
					    	 posXX = getX();
						        	if(setWeapon==1&&bulletsPistol>=0){
						        		hitPistol(posY);	
						        		doThis();
						        		}	 
						        	if(setWeapon==2&&bulletsPistol>=0){
						        		hitPistols(posY);
									    doThis();
						        	} 
								    if(setWeapon==3&&bulletsShotgun>=0){
								    	hitShotgun(posY);
								    	doThis();
						        		}	 
								    if(setWeapon==4&&bulletsShotgun>=0){
									    hitShotgun2(posY);
									    doThis();
						        	}
				        	}		
			        	}
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie4strength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			addXP(4,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Same flow with zombie5strength (9) and XP kind 5; the kill also calls stopLeachDamage3
	 * before the drop.
	 */
	private void createZombie5(){
		Zombie5 zombie5 = new Zombie5(400, 400, resourcesManager.zombie5_region, vbom) {
			 float damage;
			 int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        	}
			        if(shootInt==1){
							 if(crossdot.collidesWith(this) && checkUpdate == 0){
								 posX = cross.getX();
						    	 posY = cross.getY();
						    	 posYY = getY();
						    	 posXX = getX();
							        	if(setWeapon==1&&bulletsPistol>=0){
							        		hitPistol(posY);
							        		doThis();
							        		}	 
							        	if(setWeapon==2&&bulletsPistol>=0){
							        		hitPistols(posY);
								        	doThis();
							        	} 
									    if(setWeapon==3&&bulletsShotgun>=0){
									    	hitShotgun(posY);
									    	doThis();
							        		}	 
									    if(setWeapon==4&&bulletsShotgun>=0){
										    hitShotgun2(posY);
										    doThis();
							        	}	
			        	}		
			        }
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie5strength){
			    			shootInt=0;
							checkUpdate = 1;
			    			addXP(5,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			stopLeachDamage3();

			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Same flow with zombie6strength (11), the highest strength here, and XP kind 6. Example: at
	 * level 5 with the shotgun (power 7), two hits are needed.
	 */
	private void createZombie6(){
		Zombie6 zombie6 = new Zombie6(400, 400, resourcesManager.zombie6_region, vbom) {
			 float damage;
			 int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
							 if(crossdot.collidesWith(this) && checkUpdate == 0){
								 posX = cross.getX();
						    	 posY = cross.getY();
						    	 posYY = getY();
						    	 posXX = getX();
							        	if(setWeapon==1&&bulletsPistol>=0){
							        		hitPistol(posY);
							        		doThis();
							        		}	 
							        	if(setWeapon==2&&bulletsPistol>=0){
							        		hitPistols(posY);
								        	doThis();
							        	} 
									    if(setWeapon==3&&bulletsShotgun>=0){
									    	hitShotgun(posY);
									    	doThis();
							        		}	 
									    if(setWeapon==4&&bulletsShotgun>=0){
										    hitShotgun2(posY);
										    doThis();
							        	}		
			        	}		
			        }
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie6strength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			addXP(6,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Same flow with zombie7strength (10) and XP kind 7.
	 */
	private void createZombie7(){
		Zombie7 zombie7 = new Zombie7(400, 400, resourcesManager.zombie7_region, vbom) {
			 float damage;
			 int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
			        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
			        		 posX = cross.getX();
					    	 posY = cross.getY();
					    	 posYY = getY();
					    	 posXX = getX();
						        	if(setWeapon==1&&bulletsPistol>=0){
						        		hitPistol(posY);
						        		doThis();
						        		}	 
						        	if(setWeapon==2&&bulletsPistol>=0){
						        		hitPistols(posY);
							        	doThis();
						        	} 
								    if(setWeapon==3&&bulletsShotgun>=0){
								    	hitShotgun(posY);
								    	doThis();
						        		}	 
								    if(setWeapon==4&&bulletsShotgun>=0){
									    hitShotgun2(posY);
									    doThis();
						        	}	
			        	}		
			        }
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie7strength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			addXP(7,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Same flow with zombie8strength (8) and XP kind 8, plus a z-index change on each hit.
	 */
	private void createZombie8(){
		Zombie8 zombie8 = new Zombie8(400, 400, resourcesManager.zombie8_region, vbom) {
			 float damage;
			 int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
			        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
			        		 posX = cross.getX();
					    	 posY = cross.getY();
					    	 posYY = getY();
					    	 posXX = getX();
						        	if(setWeapon==1&&bulletsPistol>=0){
						        		hitPistol(posY);
						        		doThis();
						        		}	 
						        	if(setWeapon==2&&bulletsPistol>=0){
						        		hitPistols(posY);
							        	doThis();
						        	} 
								    if(setWeapon==3&&bulletsShotgun>=0){
								    	hitShotgun(posY);
								    	doThis();
						        		}	 
								    if(setWeapon==4&&bulletsShotgun>=0){
									    hitShotgun2(posY);
									    doThis();
						        	}	
			        	}		
			        }
			}
				private void doThis() {
					// Runs on every hit, not only the kill. By now zIndexZombie is below the value
					// of every enemy spawned so far, so while it stays positive this moves the
					// zombie behind all of them; resorting makes the change visible.
					this.setZIndex(Math.abs(zIndexZombie));
					layerFive.sortChildren();
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		if(damage>=zombie8strength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			addXP(8,UserData.getInstance().getPlayersLevel());
			    			isTouched(setWeapon);
			    			if(setWeapon==1||setWeapon==2){
			    				dropPisBullets(getX(),getY());
			    			}
			    			else{
			    				dropShotBullets(getX(),getY());	
			    			}
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * The bat spawns at (startX, 400). Its kill gives no XP and rolls dropItems instead of an ammo
	 * drop.
	 */
	private void createZombieBat(float startX, int intPath){
		ZombieBat zombiebat = new ZombieBat(startX, 400, resourcesManager.zombiebat_region, vbom) {
			    float damage;
				int checkUpdate = 0;
			    @Override
			    protected void onManagedUpdate(float pSecondsElapsed) {
			        super.onManagedUpdate(pSecondsElapsed);
			        getBulletPower();
			        if(health<=0){
			        	setVisible(false);
			        	setIgnoreUpdate(true);	
			        	isTouched(setWeapon);
			        }
			        if(shootInt==1){
			        	 if(crossdot.collidesWith(this) && checkUpdate == 0){
			        		 posX = cross.getX();
					    	 posY = cross.getY();
					    	 posYY = getY();
					    	 posXX = getX();
						        	if(setWeapon==1&&bulletsPistol>=0){
						        		hitPistol(posY);
						        		doThis();
						        		}	 
						        	if(setWeapon==2&&bulletsPistol>=0){
						        		hitPistols(posY);
							        	doThis();
						        	} 
								    if(setWeapon==3&&bulletsShotgun>=0){
								    	hitShotgun(posY);
								    	doThis();
						        		}	 
								    if(setWeapon==4&&bulletsShotgun>=0){
									    hitShotgun2(posY);
									    doThis();
						        	}	
			        	}		
			        }
			}
				private void doThis() {
					if(checkDamage==1){
						checkDamage=0;
						damage+=bulletPower;	
			    		}
			    		// Strength 1: any single hit kills.
			    		if(damage>=zombiebatstrength){
			    			shootInt=0;
			    			checkUpdate = 1;
			    			isTouched(setWeapon);
			    			dropItems(getX(),getY());
			    			Thread Timer = new Thread() {
			    				public void run() {
			    					try {
			    						sleep(1500);
			    						setVisible(false);
			    	        			setIgnoreUpdate(true);
			                }catch (InterruptedException e) {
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
	 * Chooses what a bat drops. Owning neither shotgun at full health gives rolls 0 to 2 (pistol
	 * ammo 2/3, coin 1/3). Owning neither below full health adds roll 3, the life pickup. Owning
	 * either shotgun with health at most 100 gives rolls 0 to 4, adding shotgun ammo: 2/5 pistol
	 * ammo and 1/5 each for coin, life and shotgun ammo.
	 */
	private void dropItems(final float x,final float y){
		int i=0;
		// With health at most 100, as the life pickup and level-up keep it, this test reduces to
		// neither getShotgun2 nor getShotgun returning 1.
		if(UserData.getInstance().getShotgun2()!=1&&!(UserData.getInstance().getShotgun()==1&&health<=100)){
			if(UserData.getInstance().getShotgun2()==0&&UserData.getInstance().getShotgun()==0&&health==100){
			i = new Random().nextInt(3);
			}
			else{
			i = new Random().nextInt(4);
			}
		}
		else{
			i = new Random().nextInt(5);
		}
		 switch(i) {
	        case 0:
	        	ammoPistol2.setScale(0.5f);
	    		// Each drop rises 70 px over 0.3 s while its scale grows from 0.2 to 0.5. When it
	    		// lands, the touch area is removed and re-added so it is registered only once, and
	    		// a 3 s delay on the scene then parks it.
	    		ScaleModifier scalemodifier3 = new ScaleModifier(0.3f, 0.2f, 0.5f);
	    		MoveModifier modifier3 = new MoveModifier(0.3f,x,y,x, y-70){
	    			@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           unregisterTouchArea(ammoPistol2);
		        	           registerTouchArea(ammoPistol2);
			        	       	DelayModifier waitmodifier = new DelayModifier(3.0f){
				        		  @Override
				        	      protected void onModifierFinished(IEntity pItem){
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
	        case 1:
	        	coin.setScale(0.5f);
	    		ScaleModifier scalemodifier = new ScaleModifier(0.3f, 0.2f, 0.5f);
	    		MoveModifier modifier = new MoveModifier(0.3f,x,y,x, y-70){
	    			@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           unregisterTouchArea(coin);
		        	           registerTouchArea(coin);
			        	       	DelayModifier waitmodifier = new DelayModifier(3.0f){
				        		  @Override
				        	      protected void onModifierFinished(IEntity pItem){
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
	        case 2:
	        	ammoPistol2.setScale(0.5f);
	    		ScaleModifier scalemodifier4 = new ScaleModifier(0.3f, 0.2f, 0.5f);
	    		MoveModifier modifier4 = new MoveModifier(0.3f,x,y,x, y-70){
	    			@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           unregisterTouchArea(ammoPistol2);
		        	           registerTouchArea(ammoPistol2);
			        	       	DelayModifier waitmodifier = new DelayModifier(3.0f){
				        		  @Override
				        	      protected void onModifierFinished(IEntity pItem){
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
	        case 3:
	        	life.setScale(0.5f);
	    		ScaleModifier scalemodifier2 = new ScaleModifier(0.3f, 0.2f, 0.5f);
	    		MoveModifier modifier2 = new MoveModifier(0.3f,x,y,x, y-70){
	    			@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           unregisterTouchArea(life);
		        	           registerTouchArea(life);
			        	       	DelayModifier waitmodifier = new DelayModifier(3.0f){
				        		  @Override
				        	      protected void onModifierFinished(IEntity pItem){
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
	        case 4:
	        	ammoShotgun2.setScale(0.5f);
	    		ScaleModifier scalemodifier5 = new ScaleModifier(0.3f,0.2f, 0.5f);
	    		MoveModifier modifier5 = new MoveModifier(0.3f,x,y,x, y-70){
	    			@Override
	        	        protected void onModifierFinished(IEntity pItem){
	        	           super.onModifierFinished(pItem);
		        	           unregisterTouchArea(ammoShotgun2);
		        	           registerTouchArea(ammoShotgun2);
			        	       	DelayModifier waitmodifier = new DelayModifier(3.0f){
				        		  @Override
				        	      protected void onModifierFinished(IEntity pItem){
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
	 * Sends a kind 1 or 2 fireball from (X,Y) to the screen centre over 3 s while its scale grows
	 * from 3 to 8. On arrival it steps through tiles 2, 3 and 4 at 0.05 s intervals, calling
	 * fireballHit with the kind at tile 2 and reachEnd 0.05 s after tile 4. It is drawn on
	 * layerSix at z-index 1; other kinds create nothing.
	 */
	private  void shootFireball(float X,float Y,int soortvuurbal) {
		switch(soortvuurbal){
		case 1:	
		final Fireball fireball = new Fireball(X, Y, resourcesManager.fireball_region, vbom);
		ScaleModifier grow = new ScaleModifier(3, 3, 8);
		MoveModifier modifier = new MoveModifier(3, X, Y, 400, 240){
			@Override
	        protected void onModifierFinished(IEntity pItem){
	           super.onModifierFinished(pItem);
	           DelayModifier waitmodifier = new DelayModifier(0.05f){
					@Override
		                protected void onModifierFinished(IEntity pItem){
		                   super.onModifierFinished(pItem);
		                   fireball.setCurrentTileIndex(2);
		                   fireball.fireballHit(1);
		                   DelayModifier waitmodifier = new DelayModifier(0.05f){
		           			@Override
		     	                protected void onModifierFinished(IEntity pItem){
		     	                   super.onModifierFinished(pItem);
		     	                  fireball.setCurrentTileIndex(3);
	 		     	             DelayModifier waitmodifier = new DelayModifier(0.05f){
	 		           			@Override
	 		     	                protected void onModifierFinished(IEntity pItem){
	 		     	                   super.onModifierFinished(pItem);
	 		     	                  fireball.setCurrentTileIndex(4);
				 			          DelayModifier waitmodifier = new DelayModifier(0.05f){
				 		           			@Override
				 		     	                protected void onModifierFinished(IEntity pItem){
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
		// Kind 2 repeats the same chain with the second texture and fireballHit(2).
		final Fireball fireball2 = new Fireball(X, Y, resourcesManager.fireball2_region, vbom);			
	    	ScaleModifier grow2 = new ScaleModifier(3, 3, 8);
			MoveModifier modifier2 = new MoveModifier(3, X, Y, 400, 240){
				@Override
		        protected void onModifierFinished(IEntity pItem){
		           super.onModifierFinished(pItem);
		           DelayModifier waitmodifier = new DelayModifier(0.05f){
						@Override
			                protected void onModifierFinished(IEntity pItem){
			                   super.onModifierFinished(pItem);
			                   fireball2.setCurrentTileIndex(2);
			                   fireball2.fireballHit(2);
			                   DelayModifier waitmodifier = new DelayModifier(0.05f){
			           			@Override
			     	                protected void onModifierFinished(IEntity pItem){
			     	                   super.onModifierFinished(pItem);
			     	                  fireball2.setCurrentTileIndex(3);
		 		     	             DelayModifier waitmodifier = new DelayModifier(0.05f){
		 		           			@Override
		 		     	                protected void onModifierFinished(IEntity pItem){
		 		     	                   super.onModifierFinished(pItem);
		 		     	                  fireball2.setCurrentTileIndex(4);
					 			          DelayModifier waitmodifier = new DelayModifier(0.05f){
					 		           			@Override
					 		     	                protected void onModifierFinished(IEntity pItem){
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
	 * Creates an invisible sprite used only for its per-frame update. The update turns the static
	 * flags set elsewhere into effects on the update thread and clears them. It also shows the
	 * buy-ammo button while money is at least 25 and either ammo count is 0.
	 */
	private void createHart(){
		Sprite hart = new Sprite(400,240,resourcesManager.hart_region,vbom){
			@Override
     	    protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
				// The flags are checked in a fixed order each frame: shot counter, fireball,
				// reachEnd, leach, lost soul; several raised in the same frame each run.
				switch(shotCounter){
				case 1:
					fail2(1);
					shotCounter=0;
					break;
				}
				
				switch(fireballCounter){
				case 1:
					shootFireball(fireballX,fireballY,1);
					fireballCounter=0;
					break;
				case 2:
					shootFireball(fireballX,fireballY,2);
					fireballCounter=0;
					break;
				}
				switch(reachEnd){
				case 1:
					fail2(2);
					reachEnd=0;
					break;
				}
				
				
				switch(leachCounter){
				case 1:
					fail2(3);
					leachCounter=0;
					break;
				case 2:
					leachCounter=0;
					break;
				}		

			switch(lostsoulCounter){
			case 1:
				fail2(2);
				lostsoulCounter=0;
				break;
			}
			
			// Checked every frame, so the button hides again once both counts are nonzero or money
			// drops below 25.
			if(UserData.getInstance().getMoney()>=25 && (bulletsPistol==0 || bulletsShotgun==0)){
				buyammo.setPosition(710, 240);
			}
			else{
				buyammo.setPosition(-100, -100);	
			}		
		}		
		};
		hart.setScale(0.2f);
		hart.setVisible(false);
		layerFive.attachChild(hart);
	}		

			
	/**
	 * Builds every HUD control, pickup and weapon sprite, registers the touch areas and attaches
	 * everything to layers two, five and six. Must run after createLayers and checkXP.
	 */
	private void createObstacles(){
		buyammo = new Sprite(0, 0, resourcesManager.buyammo_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	// Acts on the down event only, then parks itself. It passes -25 to setMoney and
            	// adds 10 to each ammo count, which the HUD texts clamp to the bag cap.
            	// createHart's update brings the button back while the conditions still hold.
            	if(pSceneTouchEvent.isActionDown()){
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
        
		coin = new Sprite(-100, -100, resourcesManager.coin_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	// The touch area is dropped during the 0.7 s flight to (380,445) so the coin
            	// cannot be collected twice. The reward, the fail2(5) overlay and re-registration
            	// happen when the move ends.
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(coin);
                	MoveModifier modifier = new MoveModifier(0.7f, coin.getX(), coin.getY(), 380, 445) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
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
		
		
		life = new Sprite(-100, -100, resourcesManager.life_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(life);
                	MoveModifier modifier = new MoveModifier(0.7f, life.getX(), life.getY(), 380, 445) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
            	           super.onModifierFinished(pItem);
            	        
    	    				// Heals 50 through the subtracting setter, then caps at 100, so 70
    	    				// becomes 100, not 120.
    	    				setMyHealth(-50);
    	    				if(health>100){
    	    					health=100;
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
		
		
		ammoPistol2 = new Sprite(-100, -100, resourcesManager.ammopistol_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	// Same flight as the coin, to (430,460) beside the pistol ammo counter; adds 10
            	// pistol rounds, clamped on the next frame by pisbul.
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(ammoPistol2);
                	MoveModifier modifier = new MoveModifier(0.7f, ammoPistol2.getX(), ammoPistol2.getY(), 430, 460) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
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
		
		ammoShotgun2 = new Sprite(-100, -100, resourcesManager.ammoshotgun_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	// Flies to (430,430), beside the shotgun ammo counter, and adds 10 shotgun rounds.
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(ammoShotgun2);
                	MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun2.getX(), ammoShotgun2.getY(), 430, 430) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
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
		
		
		// ammoPistol and ammoShotgun are the kill drops from dropPisBullets and dropShotBullets;
		// the sprites ending in 2 are bat drops. All four behave the same when touched.
		ammoPistol = new Sprite(-100, -100, resourcesManager.ammopistol_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(ammoPistol);
                	MoveModifier modifier = new MoveModifier(0.7f, ammoPistol.getX(), ammoPistol.getY(), 430, 460) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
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
		
		ammoShotgun = new Sprite(-100, -100, resourcesManager.ammoshotgun_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	if(pSceneTouchEvent.isActionDown()){
				    unregisterTouchArea(ammoShotgun);
                	MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun.getX(), ammoShotgun.getY(), 430, 430) {
            			@Override
            	        protected void onModifierFinished(IEntity pItem){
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
					
		pause = new Sprite(5, 400, resourcesManager.pause_region, vbom) {
           @Override
           public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {

           // Hides both game layers and opens the pause menu. Modal update stops this scene's
           // timers and enemies until continue clears the menu, and checkBackKey 1 makes a later
           // back press leave the stage.
           if(pSceneTouchEvent.isActionDown()){
		    checkBackKey=1;
		    layerSix.setVisible(false);
		    layerFive.setVisible(false);
	        setChildScene(pauseScene(),false,true,true);
				   }
            return true;
           }
		};
		pause.setScale(0.7f);
		pause.setPosition(5 + pause.getWidth()/2, 410);
		// crossdot is attached as a child of cross at its centre, so it follows the crosshair.
		// Enemies test overlap against the dot, not the whole crosshair sprite.
		cross = new Sprite(400, 240, resourcesManager.crosshair_region, vbom);
        cross.setScale(0.3f);
        crossdot = new Sprite(0, 0, resourcesManager.crosshairdot_region, vbom);
        crossdot.setPosition(cross.getWidth()/2+0, cross.getHeight()/2+0);
        crossdot.setScale(1.0f);
        shoot = new Sprite(710, 150, resourcesManager.shoot_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	// A tap fires only with enough ammo for the weapon (two rounds for dual pistols)
            	// and only while setWeapon is 1 to 4.
            	if(pSceneTouchEvent.isActionDown()){
            			v.vibrate(30);
            			if(setWeapon==1&&bulletsPistol>=1){
            				doThis();
			        		} 
            			else if(setWeapon==2&&bulletsPistol>=2){
	            			 doThis();
				        }	
            			else if(setWeapon==3&&bulletsShotgun>=1){
	            			doThis();
				        	} 
            			else if(setWeapon==4&&bulletsShotgun>=1){
	            			doThis();
	        				}
                }
            	layerFive.getZIndex();
                return true;
            }
            // Opens the hit window on a new thread: shootInt and checkDamage go to 1, shoot()
            // starts the animation 30 ms later, and the window closes 70 ms after that. Enemies
            // require setWeapon 1 to 4, and the firing thread sets it to 5, so hits land only in
            // the frames before that happens.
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
     		           }catch (InterruptedException e) {
     		        	e.printStackTrace();
     		        
     		           }
     		     }
     		};
     			Timer.start();	
     			// Ammo is taken on the touch thread right after the window thread is started,
     			// before any enemy can see the window.
     			useAmmo(setWeapon);
			}
        };
        shoot.setScale(0.6f);
        
    	healthkader = new Sprite(320, 445, resourcesManager.healthkader_region, vbom);
		healthkader.setWidth(200);
		healthkader.setPosition(320-healthkader.getWidth(), 445);
		healthkader.setAnchorCenterX(0);
		healthkader.setScale(1.1f);
		// Width is health × 2 pixels. At 0 or below it opens the game-over menu, and modal update
		// then stops this sprite's update, so the menu is set only once.
		healthbar = new Sprite(320, 445, resourcesManager.health_region, vbom) {
		    @Override
		    protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
		        healthbar.setWidth(health*2);
	        	if(healthbar.getWidth()<=0){
					healthbar.setWidth(0);
					layerSix.setVisible(false);
					layerFive.setVisible(false);
	                setChildScene(gameoverScene(),false,true,true);
				}
		     }		
		};
		healthbar.setPosition(320-healthkader.getWidth(), 445);
		healthbar.setAnchorCenterX(0);
		healthbar.setScale(1.1f);
		
		// The initial string sets the character capacity of the level label.
		leveltext = new Text(50, 460, resourcesManager.gameFont, "Level: 0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom){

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
		
		// The layer sprite's update only calls getBulletPower and ignores the result.
		layer = new Sprite(400, 240, resourcesManager.layer_region, vbom){
			 @Override
		     protected void onManagedUpdate(float pSecondsElapsed) {
		            super.onManagedUpdate(pSecondsElapsed);
		            getBulletPower();
		        }
		};
		// The centre is placed at half the border's height, so its bottom edge sits on the bottom
		// of the screen.
		border = new Sprite(0, 0, resourcesManager.border_region, vbom);
		border.setPosition(400, border.getHeight()/2+0);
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
        // The weapon buttons call the change methods, which ignore taps while a switch or shot is
        // running. The other three buttons hide and unregister themselves every frame while their
        // weapon is not owned.
        pistolicon = new Sprite(0, 0, resourcesManager.pistolicon_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {

            if(pSceneTouchEvent.isActionDown()){
				changeToPistol();
				}
                return true;
            }
		};
		pistolicon.setScale(0.8f);
		pistolicon.setPosition(520, 440);
		pistolsicon = new Sprite(0, 0, resourcesManager.rifleicon_region, vbom) {
			@Override
		    protected void onManagedUpdate(float pSecondsElapsed) {
		        super.onManagedUpdate(pSecondsElapsed);
				if(UserData.getInstance().getPistols()==0){
					setVisible(false);
					unregisterTouchArea(this);
				}
			}
        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {

        if(pSceneTouchEvent.isActionDown()){
			changeToRifle();
			}
            return true;
        }
	};
	pistolsicon.setScale(0.8f);
	pistolsicon.setPosition(595, 440);
	shotgunicon = new Sprite(0, 0, resourcesManager.shotgunicon_region, vbom) {
		@Override
	    protected void onManagedUpdate(float pSecondsElapsed) {
	        super.onManagedUpdate(pSecondsElapsed);
			if(UserData.getInstance().getShotgun()==0){
				setVisible(false);
				unregisterTouchArea(this);
			}
		}
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {

    if(pSceneTouchEvent.isActionDown()){
		changeToShotgun();
		}
        return true;
    }
};
shotgunicon.setScale(0.8f);
shotgunicon.setPosition(670, 440);
shotgun2icon = new Sprite(0, 0, resourcesManager.snipericon_region, vbom) {
	@Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
		if(UserData.getInstance().getShotgun2()==0){
			setVisible(false);
			unregisterTouchArea(this);
		}
	}
@Override
public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {

if(pSceneTouchEvent.isActionDown()){
	changeToShotgun2();
	}
    return true;
}
};
shotgun2icon.setScale(0.8f);
shotgun2icon.setPosition(745, 440);

        bulletpistol = new Sprite(400, 100, resourcesManager.bulletpistol, vbom);		
        bulletpistol.setPosition(430, 460);
        bulletpistol.setScale(0.5f);
        
        // Shows the pistol count, then clamps it to 20 + 10 × mBag for mBag 0 to 8. The text is
        // set before the clamp, so an over-cap value shows for one frame: with mBag 2, 35 plus a
        // 10-round pickup shows 45 once, then 40.
        pisbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                super.onManagedUpdate(pSecondsElapsed);
                showPistolBullets();
                pisbul.setText(" "+bulletsPistol);
		           if(UserData.getInstance().mBag==0){
		        	   if(bulletsPistol>=20){
		        		   bulletsPistol=20;
		        		}
	        	   }
	               if(UserData.getInstance().mBag==1){
	            	   if(bulletsPistol>=30){
	            		   bulletsPistol=30;
	            	   }
                   }
	               if(UserData.getInstance().mBag==2){
	            	   if(bulletsPistol>=40){
	            		   bulletsPistol=40;
	            	   }
	               }
	               if(UserData.getInstance().mBag==3){
	            	   if(bulletsPistol>=50){
	            		   bulletsPistol=50;
	            	   }
	               }
	               if(UserData.getInstance().mBag==4){
	            	   if(bulletsPistol>=60){
	            		   bulletsPistol=60;
	            	   }
	               }
	               if(UserData.getInstance().mBag==5){
	            	   if(bulletsPistol>=70){
	            		   bulletsPistol=70;
	            	   }
	               }
	               if(UserData.getInstance().mBag==6){
	            	   if(bulletsPistol>=80){
	            		   bulletsPistol=80;
	            	   }
	               }
	               if(UserData.getInstance().mBag==7){
	            	   if(bulletsPistol>=90){
	            		   bulletsPistol=90;
	            	   }
	               }
	               if(UserData.getInstance().mBag==8){
	            	   if(bulletsPistol>=100){
	            		   bulletsPistol=100;
	            	   }
	               }
            }
           
    	};
    	pisbul.setScale(0.5f);
    	pisbul.setPosition(pistolicon.getWidth()+400, 460);
        
		bulletshotgun = new Sprite(380, 430, resourcesManager.bulletshotgun, vbom);
		// Decided once when the scene is built: the shotgun ammo icon and count show only if
		// either shotgun is owned.
		if(UserData.getInstance().getShotgun2()==1||UserData.getInstance().getShotgun()==1){
			bulletshotgun.setVisible(true);
		}
		else{
			bulletshotgun.setVisible(false);
		}
		
		bulletshotgun.setPosition(430, 430);
		bulletshotgun.setScale(0.5f);
	    
		// Same display and clamp as pisbul, for shotgun rounds.
		shotbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom){
	    	
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {

                super.onManagedUpdate(pSecondsElapsed);
                showShotgunBullets();
                shotbul.setText(" "+bulletsShotgun);
		           if(UserData.getInstance().mBag==0){
		        	   if(bulletsShotgun>=20){
		        		   bulletsShotgun=20;
		        	   }
		           }
	               if(UserData.getInstance().mBag==1){
	            	   if(bulletsShotgun>=30){
	            		   bulletsShotgun=30;
	            	   }
	               }
	               if(UserData.getInstance().mBag==2){
	            	   if(bulletsShotgun>=40){
	            		   bulletsShotgun=40;
	            	   }
	               }
	               if(UserData.getInstance().mBag==3){
	            	   if(bulletsShotgun>=50){
	            		   bulletsShotgun=50;
	            	   }
	               }
	               if(UserData.getInstance().mBag==4){
	            	   if(bulletsShotgun>=60){
	            		   bulletsShotgun=60;
	            	   }
	               }
	               if(UserData.getInstance().mBag==5){
	            	   if(bulletsShotgun>=70){
	            		   bulletsShotgun=70;
	            	   }
	               }
	               if(UserData.getInstance().mBag==6){
	            	   if(bulletsShotgun>=80){
	            		   bulletsShotgun=80;
	            	   }
	               }
	               if(UserData.getInstance().mBag==7){
	            	   if(bulletsShotgun>=90){
	            		   bulletsShotgun=90;
	            	   }
	               }
	               if(UserData.getInstance().mBag==8){
	            	   if(bulletsShotgun>=100){
	            		   bulletsShotgun=100;
	            	   }
	               }
            }
    	};
    	if(UserData.getInstance().getShotgun2()==1||UserData.getInstance().getShotgun()==1){
    		shotbul.setVisible(true);
		}
		else{
			shotbul.setVisible(false);
		}	
    	shotbul.setScale(0.5f);
    	shotbul.setPosition(shotgunicon.getWidth()+400, 430);
        
    	healthtext = new Text(360, 770, resourcesManager.gameFont, "Health", new TextOptions(HorizontalAlign.CENTER), vbom);
    	healthtext.setScale(0.5f);
    	xptext = new Text(120, 770, resourcesManager.gameFont, "XP", new TextOptions(HorizontalAlign.CENTER), vbom);
    	xptext.setScale(0.5f);
        // Face whose tiles fail2 switches by health band, placed at the health bar's height on
        // layerSix.
        mFace = new Face(380, 445, resourcesManager.face_region, vbom);
        layerSix.attachChild(mFace);
        // The countdown sprites start hidden; startCountdown's thread toggles them.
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

        // Pickups are registered here while still parked off-screen; their own handlers remove and
        // re-add them around each flight.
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
       
        // Attach order inside layerSix sets the draw order: the crosshair draws above the weapons
        // and icons, and the shoot button, ammo icons, pause and buy button draw above the
        // crosshair.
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
	 * Creates the six layer entities. Only layerTwo gets a size, a centre position and a touch
	 * area.
	 */
	private void createLayers(){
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
	 * Centres the camera on (400,240), the same centre the layers and full-screen sprites use.
	 */
	private void setCamera()
	{
	    camera.setCenter(400, 240);
	}

	private void createBackground() 
	{
		wallpaper = new Sprite(400, 240, resourcesManager.wallpaper3_region, vbom);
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
	 * The first press (checkBackKey 0) pauses like the pause button and also hides that button.
	 * The second press saves xp, resets the static health to 100 and loads the menu.
	 */
	@Override
	public void onBackKeyPressed()
	{
		if(checkBackKey==0){
			pause.setVisible(false);
	        layerSix.setVisible(false);
			layerFive.setVisible(false);
	        setChildScene(pauseScene(),false,true,true);
			checkBackKey=1;
		}
		else if(checkBackKey==1){
			   UserData.getInstance().setPlayersXP(xp);
			   health = 100;
			   SceneManager.getInstance().loadMenuStage3(engine);
			   camera.setCenter(400, 240);
		}
	}
	
	
	/**
	 * SceneManager sees this stage under the SCENE_STAGE1 type.
	 */
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_STAGE1;
	}
	
	/**
	 * Clears the HUD at once, then detaches and disposes the listed sprites on the update thread,
	 * where the engine updates and draws entities. The weapon icons are also removed from the
	 * touch areas.
	 */
	@Override
	public void disposeScene()
	{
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
	 * Pause menu: item 1 continues, item 2 goes to the menu. The background is off and the caller
	 * hides layers five and six, so the wallpaper and layer sprite stay visible behind it.
	 */
	private MenuScene pauseScene(){
		MenuScene pauseGame = new MenuScene(camera);
		SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
	    btnPlay.setPosition(420+btnPlay.getWidth()/2, 140);
	    pauseGame.addMenuItem(btnPlay);
	    SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
	    btnMenu.setPosition(380-btnMenu.getWidth()/2, 140);
	    pauseGame.addMenuItem(btnMenu);
	    gamepaused = new Text(400, 380, resourcesManager.gameFont, "Game paused", new TextOptions(HorizontalAlign.CENTER), vbom);
	    gamepaused.setScale(2.0f);
	    pauseGame.attachChild(gamepaused);
	    pauseGame.setBackgroundEnabled(false);
	    pauseGame.setOnMenuItemClickListener(this);
		return pauseGame; 
	}
	
	/**
	 * Game-over menu: item 3 reloads the stage, item 2 goes to the menu.
	 */
	private MenuScene gameoverScene(){
		MenuScene gameoverGame = new MenuScene(camera);
		SpriteMenuItem btnReload = new SpriteMenuItem(3, resourcesManager.reload_region, vbom);
	    btnReload.setPosition(420+btnReload.getWidth()/2, 110);
	    gameoverGame.addMenuItem(btnReload);
	    SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
	    btnMenu.setPosition(380-btnMenu.getWidth()/2, 110);
	    gameoverGame.addMenuItem(btnMenu);
	    deadface = new Sprite(400,250,resourcesManager.deadface_region,vbom);
	    deadface.setScale(0.8f);
	    gameoverGame.attachChild(deadface);
	    youhavelost = new Text(400, 380, resourcesManager.gameFont, "You are dead, soldier ", new TextOptions(HorizontalAlign.CENTER), vbom);
	    youhavelost.setScale(2.0f);
	    gameoverGame.attachChild(youhavelost);
	    gameoverGame.setBackgroundEnabled(false);
	    gameoverGame.setOnMenuItemClickListener(this);
		return gameoverGame; 
	}
	
	/**
	 * Completion menu with continue (1), menu (2) and next (4), plus a coin that passes 50 to
	 * setMoney once, then unregisters and hides itself. If the saved stage is 3, it calls
	 * setStage. checkBackKey 1 makes back leave the stage.
	 */
	private MenuScene completeScene(){
		checkBackKey = 1;
		final MenuScene levelcompleteGame = new MenuScene(camera);
		SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
	    btnPlay.setPosition(460+btnPlay.getWidth()/2, 140);
	    levelcompleteGame.addMenuItem(btnPlay);
	    SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
	    btnMenu.setPosition(340-btnMenu.getWidth()/2, 140);
	    levelcompleteGame.addMenuItem(btnMenu);
	    SpriteMenuItem btnNext = new SpriteMenuItem(4, resourcesManager.next_region, vbom);
	    btnNext.setPosition(400, 140);
	    levelcompleteGame.addMenuItem(btnNext);
	    greatjob = new Text(400, 380, resourcesManager.gameFont, "Great job Soldier", new TextOptions(HorizontalAlign.CENTER), vbom);
	    greatjob.setScale(2.0f);
	    levelcompleteGame.attachChild(greatjob);
	    collectreward = new Text(400, 300, resourcesManager.gameFont, "Collect your reward", new TextOptions(HorizontalAlign.CENTER), vbom);
	    collectreward.setScale(1.0f);
	    levelcompleteGame.attachChild(collectreward);

	    coinreward = new Sprite(400,230,resourcesManager.coin_region,vbom){
	    	 @Override
	         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float X, final float Y) {
            	if(pSceneTouchEvent.isActionDown()){
	    				UserData.getInstance().setMoney(50);
	    				resourcesManager.coin.play();
	    				levelcompleteGame.unregisterTouchArea(coinreward);
	    				this.setVisible(false);
	    				collectreward.setVisible(false);
				}
            	return true;
	        }
		};
	    coinreward.setScale(0.5f);
	    levelcompleteGame.registerTouchArea(coinreward);
	    levelcompleteGame.attachChild(coinreward);
	    if(UserData.getInstance().getStage()==3){
	    	UserData.getInstance().setStage();
	    }
	    
	    levelcompleteGame.setBackgroundEnabled(false);
	    levelcompleteGame.setOnMenuItemClickListener(this);
		return levelcompleteGame; 
	}
	

	/**
	 * Every action requires an open child scene; a click when none is open is accepted and
	 * ignored. Paths that leave the stage save xp and reset the static health first.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case 1:
			// Continue removes the menu, shows the layers and pause button again, puts back the
			// analog control and returns the back key to pausing.
			if(this.hasChildScene()){
		        this.clearChildScene();
		        pause.setVisible(true);
		        layerSix.setVisible(true);
		        layerFive.setVisible(true);
				setChildScene(mController);
				checkBackKey=0;
			}
			return true;
		case 2:
			if(this.hasChildScene()){
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().loadMenuStage3(engine);
				camera.setCenter(400, 240);
			}
			return true;
		case 3:
			if(this.hasChildScene()){
				UserData.getInstance().setPlayersXP(xp);
				// On reload, health is reset after reloadStage3 is called.
				SceneManager.getInstance().reloadStage3(engine);
				health = 100;
			}
			return true;
		case 4:
			if(this.hasChildScene()){
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().load3to4(engine);
			}
			return true;
		default:
			return false;	
		}
	}
}
