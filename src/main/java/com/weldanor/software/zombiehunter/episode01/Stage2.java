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
 * Also listens to the pause, game-over and level-complete menus it builds, and every button on
 * them is routed through onMenuItemClicked by its numeric ID.
 */
public class Stage2 extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	private HUD gameHUD;
	/**
	 * Several of these texts are built late: timeleft and counter when the countdown ends, and
	 * gamepaused, youhavelost, greatjob and collectreward each time their menu is built.
	 */
	private Text timeleft, counter, shotbul, pisbul, gamepaused, youhavelost, healthtext, xptext, xptext2, leveltext, greatjob, collectreward;
	/**
	 * XP toward the next level, read from UserData when the scene object is constructed. It
	 * doubles as the XP bar's width in units, so 200 is a full bar, and the bar's update turns
	 * that into a level-up; the back key and the menu buttons write it back with setPlayersXP.
	 */
	private float xp = UserData.getInstance().getPlayersXP(); 
	private Sprite schaduw, deadface, xpkader, xpbar, healthkader, healthbar, layer, border, bag, safe, buyammo, one, two, three, start, getready, crossdot,
	pause, bulletshotgun, bulletpistol, ammoPistol, ammoPistol2, ammoShotgun, ammoShotgun2, life, coin, wallpaper, cross, shoot, shotgunicon, shotgun2icon, pistolicon, pistolsicon, coinreward;
	/**
	 * Weapon sprites whose tile index the firing threads in shoot() step through. Only the held
	 * weapon sits at its hold height; the rest wait at y -100 until a change method slides them
	 * in.
	 */
	private AnimatedSprite pistol, pistol2, pistol3, shotgun, shotgun2;
	/**
	 * Player portrait whose frame and looping animation fail2 picks from the current health band.
	 */
	private Face mFace;
	/**
	 * Each of these holds the most recently spawned zombie of its kind, and every spawn overwrites
	 * it; the damage and hit state live in each zombie instance, not here.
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
	 * Latest overlay of each type created by fail2. A new overlay is built and attached for every
	 * event, and the field keeps only the newest.
	 */
	private Fail fail;
	private Fail2 fail2;
	private FailLevelUp failLevelUp;
	private FailCoin failCoin;
	private FailHeal failHeal;
	private FailLeach failLeach;
	/**
	 * Latest fireball of each kind launched by shootFireball.
	 */
	private Fireball mFireball, mFireball2;
	private HitBlood mHitBlood;
	private Entity layerOne; // background
	private Entity layerTwo; // background sprites
	private Entity layerThree;
	private Entity layerFour;
	private Entity layerFive;
	private Entity layerSix; //HUD
	/**
	 * Latest blood sprites created by hitPistols, hitShotgun and hitShotgun2; earlier ones stay
	 * attached to layerFive.
	 */
	private HitBloodRifle mHitBloodRifle;
	private HitBloodShotgun mHitBloodShotgun, mHitBloodShotgun2;
	/**
	 * The analog stick is installed as this scene's child scene, so any menu that replaces it must
	 * reinstall it on resume, as onMenuItemClicked does for ID 1.
	 */
	private AnalogOnScreenControl mController;
	/**
	 * Static, so it is shared by every caller of the getters and setters and outlives one scene
	 * instance; the back key and the menu buttons set it back to 100 when they leave or reload.
	 * The health bar draws it at twice its value, and a width of 0 or less ends the game.
	 */
	public static float health = 100f;
	/**
	 * Flag for a hit on the player; when it is 1 the hidden hart sprite shows the fail2(1) overlay
	 * and clears it.
	 */
	public static int shotCounter = 0;		
	public static float getMyHealth() {return health;} 
	/**
	 * Subtracts rather than assigns: setMyHealth(10) from 100 leaves 90, and a negative argument
	 * heals, as the life pickup's setMyHealth(-50) does.
	 */
	public static void setMyHealth(float pHealth) {health = (health-pHealth);} 
	public static int getMyShotCounter() {return shotCounter;}
	public static void setMyShotCounter() {shotCounter = 1;}
	/**
	 * Kind of fireball to launch, 1 or 2, or 0 when none is pending; the hart sprite launches it
	 * from fireballX and fireballY and resets it to 0.
	 */
	public static int fireballCounter = 0;
	public static int getMyFireballCounter() {return fireballCounter;}
	private static float fireballX, fireballY;
	/**
	 * Stores the origin with the kind; a second call before the next frame replaces both, so only
	 * one fireball launches for the pair.
	 */
	public static void setMyFireballCounter(float X,float Y, int soortvuurbal) {fireballCounter = soortvuurbal;fireballX = X; fireballY = Y;}
	/**
	 * Set to 1 through setReachEnd; the hart sprite shows the fail2(2) overlay and clears it.
	 */
	private static int reachEnd = 0;
	public static int getReachEnd() {return reachEnd;}
	public static void setReachEnd() {reachEnd = 1;}
	/**
	 * Takes any int from setLeachCounter: the hart sprite turns 1 into the fail2(3) overlay,
	 * clears 2 without an overlay, and leaves any other value set.
	 */
	private static int leachCounter = 0;
	public static int getLeachCounter() {return leachCounter;}
	public static void setLeachCounter(int i) {leachCounter = i;}
	/**
	 * Set to 1 by setLostSoulCounter and handled by the hart sprite with the same fail2(2) overlay
	 * as reachEnd.
	 */
	private static int lostsoulCounter = 0;
	public static int getLostSoulCounter() {return lostsoulCounter;}
	public static void setLostSoulCounter() {lostsoulCounter = 1;}

	/**
	 * Damage units a zombie absorbs before dying, compared against the damage it has taken. For
	 * example, the level 1 shotgun (3.0) kills a 9.0 zombie in three hits.
	 */
	private float zombie1strength = 3.0f;
	private float zombie2strength = 4.0f;
	private float zombie3strength = 5.0f;
	private float zombie4strength = 6.0f;
	private float zombie5strength = 7.0f;
	private float zombie6strength = 9.0f;
	private float zombie7strength = 8.0f;
	private float zombie8strength = 6.0f;
	/**
	 * At 1.0 the bat dies to the first hit from any weapon, since the weakest bulletPower in the
	 * table is 1.0.
	 */
	private float zombiebatstrength = 1.0f;

	/**
	 * Damage added by one hit, set by setWeaponPower from the player's level and the weapon held.
	 * Each zombie's doThis reads it at the moment of the hit, so a level-up or weapon change
	 * applies from the next shot.
	 */
	private float bulletPower;
	/**
	 * Weapon held: 1 pistol, 2 dual pistols, 3 shotgun, 4 second shotgun, matching pistolicon,
	 * pistolsicon, shotgunicon and shotgun2icon. Firing and change threads set it to 5 while their
	 * animation runs; no branch of the shoot button, the change methods or the zombie hit checks
	 * matches 5, so input is ignored until the thread restores a weapon number.
	 */
	private int setWeapon = 1;
	/**
	 * 1 during a shot's window, which the shoot button's thread holds open for about 100 ms; the
	 * first kill clears it early. Every zombie's update tests it each frame.
	 */
	private int shootInt = 0;
	/**
	 * Limits damage to one hit per shot: the first zombie doThis that sees 1 adds bulletPower and
	 * sets it back to 0, so another zombie under the crosshair, or the same one on a later frame
	 * of the window, adds nothing.
	 */
	private int checkDamage = 0;
	/**
	 * Seconds left; CountdownTimer takes one per second and shows the complete menu at 0.
	 */
	private int time = 120;
	private int switchint = 0;
	private int lastRand= 1;
	/**
	 * Alternates the second shotgun between a quick shot (1) and a shot followed by the long
	 * reload (2); each firing thread flips it as it finishes.
	 */
	private int shotgun2count = 1;
	/**
	 * Incremented once for each zombie or bat killed in this scene.
	 */
	private int kills;
	/**
	 * 0 during play, 1 while a menu is open or after the stage ends. The back key pauses at 0 and
	 * leaves for the menu at 1.
	 */
	private int checkBackKey = 0;
	private int bulletsPistol, bulletsShotgun;
	private Thread LevelTimer;
	private TimerHandler CountdownTimer;
	private TimerHandler FaseOneTimer;
	private TimerHandler FlyBatTimer;
	/**
	 * Crosshair (posX, posY) and hit zombie (posXX, posYY) positions, captured by a zombie's
	 * update just before it calls a hit method, which centres the blood sprite midway between
	 * them.
	 */
	private float posX, posY, posXX, posYY;
	private Vibrator v;
	/**
	 * Draw order for spawns: each new zombie takes the current value and the counter drops by one.
	 * AndEngine draws higher z on top, so older zombies stay in front of newer ones.
	 */
	int zIndexZombie = 1000;
	float mHealth = health;
	/**
	 * Seconds until the first spawn; after each spawn faseOne replaces it with a random 2 to 5.
	 */
	private int timeInterval = 5;

	/**
	 * Sets bulletPower from a table on level and weapon. For level L from 1 to 19 the pistol gives
	 * (L+1)/2, the dual pistols L+1, and both shotguns L+2; level 4, for example, gives 2.5, 5.0
	 * and 6.0. A level outside 1 to 19, or a weapon number outside 1 to 4, leaves bulletPower as
	 * it was. At level 2 the shotgun (4.0) brings down a 6.0-strength zombie in two hits, 4.0 then
	 * 8.0.
	 */
	private void setWeaponPower(int weaponnumber) {
		switch(UserData.getInstance().getPlayersLevel()) {
		case 1:
			if(weaponnumber == 1) 							{bulletPower = 1.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 2.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 3.0f;}
			break;
		case 2:
			if(weaponnumber == 1) 							{bulletPower = 1.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 3.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 4.0f;}
			break;
		case 3:
			if(weaponnumber == 1) 							{bulletPower = 2.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 4.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 5.0f;}
			break;
		case 4:
			if(weaponnumber == 1) 							{bulletPower = 2.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 5.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 6.0f;}
			break;
		case 5:
			if(weaponnumber == 1)							{bulletPower = 3.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 6.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 7.0f;}
			break;
		case 6:
			if(weaponnumber == 1) 							{bulletPower = 3.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 7.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 8.0f;}
			break;
		case 7:
			if(weaponnumber == 1) 							{bulletPower = 4.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 8.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 9.0f;}
			break;
		case 8:
			if(weaponnumber == 1) 							{bulletPower = 4.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 9.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 10.0f;}
			break;
		case 9:
			if(weaponnumber == 1) 							{bulletPower = 5.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 10.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 11.0f;}
			break;
		case 10:
			if(weaponnumber == 1) 							{bulletPower = 5.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 11.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 12.0f;}
			break;
		case 11:
			if(weaponnumber == 1) 							{bulletPower = 6.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 12.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 13.0f;}
			break;
		case 12:
			if(weaponnumber == 1) 							{bulletPower = 6.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 13.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 14.0f;}
			break;
		case 13:
			if(weaponnumber == 1) 							{bulletPower = 7.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 14.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 15.0f;}
			break;
		case 14:
			if(weaponnumber == 1) 							{bulletPower = 7.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 15.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 16.0f;}
			break;
		case 15:
			if(weaponnumber == 1) 							{bulletPower = 8.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 16.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 17.0f;}
			break;
		case 16:
			if(weaponnumber == 1) 							{bulletPower = 8.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 17.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 18.0f;}
			break;
		case 17:
			if(weaponnumber == 1) 							{bulletPower = 9.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 18.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 19.0f;}
			break;
		case 18:
			if(weaponnumber == 1) 							{bulletPower = 9.5f;}
			else if(weaponnumber == 2) 						{bulletPower = 19.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 20.0f;}
			break;
		case 19:
			if(weaponnumber == 1) 							{bulletPower = 10.0f;}
			else if(weaponnumber == 2) 						{bulletPower = 20.0f;}
			else if(weaponnumber == 3 || weaponnumber == 4) {bulletPower = 21.0f;}
			break;	
		}
	}
	/**
	 * Synchronized read of bulletPower. The per-frame calls from the zombies and the layer sprite
	 * ignore its result; the damage step in doThis reads the field directly.
	 */
	private synchronized float getBulletPower() {
		return bulletPower;
	}
	/**
	 * Adds kill XP from a table on zombie kind (1 to 9) and player level (1 to 19). Rewards shrink
	 * as the level rises, reaching 0 for kinds 1 to 5 from level 15 and for every kind at 19. A
	 * kind-3 kill at level 2 adds 15, and at level 1 eight kind-4 kills at 25 each fill the
	 * 200-point bar. A kind or level outside those ranges adds nothing, and the bat kill in this
	 * class calls no addXP.
	 */
	private void addXP(int zombienumber, int level) {
		switch(level) {
		case 1: 
			if(zombienumber == 1) {xp = xp + 10.0f;}
			else if(zombienumber == 2) {xp = xp + 15.0f;}
			else if(zombienumber == 3) {xp = xp + 20.0f;}
			else if(zombienumber == 4) {xp = xp + 25.0f;}
			else if(zombienumber == 5) {xp = xp + 30.0f;}
			else if(zombienumber == 6) {xp = xp + 35.0f;}
			else if(zombienumber == 7) {xp = xp + 40.0f;}
			else if(zombienumber == 8) {xp = xp + 45.0f;}
			else if(zombienumber == 9) {xp = xp + 50.0f;}			
			break;
		case 2:
			if(zombienumber == 1) {xp = xp + 8.0f;}
			else if(zombienumber == 2) {xp = xp + 10.0f;}
			else if(zombienumber == 3) {xp = xp + 15.0f;}
			else if(zombienumber == 4) {xp = xp + 20.0f;}
			else if(zombienumber == 5) {xp = xp + 25.0f;}
			else if(zombienumber == 6) {xp = xp + 30.0f;}
			else if(zombienumber == 7) {xp = xp + 35.0f;}
			else if(zombienumber == 8) {xp = xp + 40.0f;}
			else if(zombienumber == 9) {xp = xp + 45.0f;}			
			break;	
		case 3:
			if(zombienumber == 1) {xp = xp + 6.0f;}
			else if(zombienumber == 2) {xp = xp + 8.0f;}
			else if(zombienumber == 3) {xp = xp + 10.0f;}
			else if(zombienumber == 4) {xp = xp + 15.0f;}
			else if(zombienumber == 5) {xp = xp + 20.0f;}
			else if(zombienumber == 6) {xp = xp + 25.0f;}
			else if(zombienumber == 7) {xp = xp + 30.0f;}
			else if(zombienumber == 8) {xp = xp + 35.0f;}
			else if(zombienumber == 9) {xp = xp + 40.0f;}			
			break;
		case 4: 
			if(zombienumber == 1) {xp = xp + 4.0f;}
			else if(zombienumber == 2) {xp = xp + 6.0f;}
			else if(zombienumber == 3) {xp = xp + 8.0f;}
			else if(zombienumber == 4) {xp = xp + 10.0f;}
			else if(zombienumber == 5) {xp = xp + 15.0f;}
			else if(zombienumber == 6) {xp = xp + 20.0f;}
			else if(zombienumber == 7) {xp = xp + 25.0f;}
			else if(zombienumber == 8) {xp = xp + 30.0f;}
			else if(zombienumber == 9) {xp = xp + 35.0f;}
			break;
		case 5:
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 4.0f;}
			else if(zombienumber == 3) {xp = xp + 6.0f;}
			else if(zombienumber == 4) {xp = xp + 8.0f;}
			else if(zombienumber == 5) {xp = xp + 10.0f;}
			else if(zombienumber == 6) {xp = xp + 15.0f;}
			else if(zombienumber == 7) {xp = xp + 20.0f;}
			else if(zombienumber == 8) {xp = xp + 25.0f;}
			else if(zombienumber == 9) {xp = xp + 30.0f;}	
			break;
		case 6: 
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 4.0f;}
			else if(zombienumber == 3) {xp = xp + 5.0f;}
			else if(zombienumber == 4) {xp = xp + 6.0f;}
			else if(zombienumber == 5) {xp = xp + 8.0f;}
			else if(zombienumber == 6) {xp = xp + 10.0f;}
			else if(zombienumber == 7) {xp = xp + 15.0f;}
			else if(zombienumber == 8) {xp = xp + 20.0f;}
			else if(zombienumber == 9) {xp = xp + 25.0f;}
			break;
		case 7:
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 3.0f;}
			else if(zombienumber == 3) {xp = xp + 4.0f;}
			else if(zombienumber == 4) {xp = xp + 6.0f;}
			else if(zombienumber == 5) {xp = xp + 7.0f;}
			else if(zombienumber == 6) {xp = xp + 9.0f;}
			else if(zombienumber == 7) {xp = xp + 10.0f;}
			else if(zombienumber == 8) {xp = xp + 15.0f;}
			else if(zombienumber == 9) {xp = xp + 20.0f;}			
			break;	
		case 8:	
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 3.0f;}
			else if(zombienumber == 3) {xp = xp + 4.0f;}
			else if(zombienumber == 4) {xp = xp + 5.0f;}
			else if(zombienumber == 5) {xp = xp + 7.0f;}
			else if(zombienumber == 6) {xp = xp + 8.0f;}
			else if(zombienumber == 7) {xp = xp + 9.0f;}
			else if(zombienumber == 8) {xp = xp + 10.0f;}
			else if(zombienumber == 9) {xp = xp + 15.0f;}	
			break;
		case 9:	
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 3.0f;}
			else if(zombienumber == 3) {xp = xp + 4.0f;}
			else if(zombienumber == 4) {xp = xp + 5.0f;}
			else if(zombienumber == 5) {xp = xp + 6.0f;}
			else if(zombienumber == 6) {xp = xp + 7.0f;}
			else if(zombienumber == 7) {xp = xp + 8.0f;}
			else if(zombienumber == 8) {xp = xp + 9.0f;}
			else if(zombienumber == 9) {xp = xp + 10.0f;}
			break;	
		case 10:	
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 2.0f;}
			else if(zombienumber == 3) {xp = xp + 3.0f;}
			else if(zombienumber == 4) {xp = xp + 4.0f;}
			else if(zombienumber == 5) {xp = xp + 5.0f;}
			else if(zombienumber == 6) {xp = xp + 6.0f;}
			else if(zombienumber == 7) {xp = xp + 7.0f;}
			else if(zombienumber == 8) {xp = xp + 8.0f;}
			else if(zombienumber == 9) {xp = xp + 9.0f;}			
			break;
		case 11:	
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 2.0f;}
			else if(zombienumber == 3) {xp = xp + 2.0f;}
			else if(zombienumber == 4) {xp = xp + 3.0f;}
			else if(zombienumber == 5) {xp = xp + 4.0f;}
			else if(zombienumber == 6) {xp = xp + 5.0f;}
			else if(zombienumber == 7) {xp = xp + 6.0f;}
			else if(zombienumber == 8) {xp = xp + 7.0f;}
			else if(zombienumber == 9) {xp = xp + 8.0f;}
			break;	
		case 12:	
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 2.0f;}
			else if(zombienumber == 3) {xp = xp + 2.0f;}
			else if(zombienumber == 4) {xp = xp + 2.0f;}
			else if(zombienumber == 5) {xp = xp + 3.0f;}
			else if(zombienumber == 6) {xp = xp + 4.0f;}
			else if(zombienumber == 7) {xp = xp + 5.0f;}
			else if(zombienumber == 8) {xp = xp + 6.0f;}
			else if(zombienumber == 9) {xp = xp + 7.0f;}
			break;	
		case 13:
			if(zombienumber == 1) {xp = xp + 2.0f;}
			else if(zombienumber == 2) {xp = xp + 2.0f;}
			else if(zombienumber == 3) {xp = xp + 2.0f;}
			else if(zombienumber == 4) {xp = xp + 2.0f;}
			else if(zombienumber == 5) {xp = xp + 2.0f;}
			else if(zombienumber == 6) {xp = xp + 3.0f;}
			else if(zombienumber == 7) {xp = xp + 4.0f;}
			else if(zombienumber == 8) {xp = xp + 5.0f;}
			else if(zombienumber == 9) {xp = xp + 6.0f;}
			break;		
		case 14:	
			if(zombienumber == 1) {xp = xp + 1.0f;}
			else if(zombienumber == 2) {xp = xp + 1.0f;}
			else if(zombienumber == 3) {xp = xp + 1.0f;}
			else if(zombienumber == 4) {xp = xp + 1.0f;}
			else if(zombienumber == 5) {xp = xp + 2.0f;}
			else if(zombienumber == 6) {xp = xp + 2.0f;}
			else if(zombienumber == 7) {xp = xp + 3.0f;}
			else if(zombienumber == 8) {xp = xp + 4.0f;}
			else if(zombienumber == 9) {xp = xp + 5.0f;}
			break;	
		case 15:	
			if(zombienumber == 1) {xp = xp + 0.0f;}
			else if(zombienumber == 2) {xp = xp + 0.0f;}
			else if(zombienumber == 3) {xp = xp + 0.0f;}
			else if(zombienumber == 4) {xp = xp + 0.0f;}
			else if(zombienumber == 5) {xp = xp + 0.0f;}
			else if(zombienumber == 6) {xp = xp + 1.0f;}
			else if(zombienumber == 7) {xp = xp + 2.0f;}
			else if(zombienumber == 8) {xp = xp + 3.0f;}
			else if(zombienumber == 9) {xp = xp + 4.0f;}
			break;
		case 16:	
			if(zombienumber == 1) {xp = xp + 0.0f;}
			else if(zombienumber == 2) {xp = xp + 0.0f;}
			else if(zombienumber == 3) {xp = xp + 0.0f;}
			else if(zombienumber == 4) {xp = xp + 0.0f;}
			else if(zombienumber == 5) {xp = xp + 0.0f;}
			else if(zombienumber == 6) {xp = xp + 0.0f;}
			else if(zombienumber == 7) {xp = xp + 1.0f;}
			else if(zombienumber == 8) {xp = xp + 2.0f;}
			else if(zombienumber == 9) {xp = xp + 3.0f;}
			break;
		case 17:	
			if(zombienumber == 1) {xp = xp + 0.0f;}
			else if(zombienumber == 2) {xp = xp + 0.0f;}
			else if(zombienumber == 3) {xp = xp + 0.0f;}
			else if(zombienumber == 4) {xp = xp + 0.0f;}
			else if(zombienumber == 5) {xp = xp + 0.0f;}
			else if(zombienumber == 6) {xp = xp + 0.0f;}
			else if(zombienumber == 7) {xp = xp + 0.0f;}
			else if(zombienumber == 8) {xp = xp + 1.0f;}
			else if(zombienumber == 9) {xp = xp + 2.0f;}			
			break;
		case 18:	
			if(zombienumber == 1) {xp = xp + 0.0f;}
			else if(zombienumber == 2) {xp = xp + 0.0f;}
			else if(zombienumber == 3) {xp = xp + 0.0f;}
			else if(zombienumber == 4) {xp = xp + 0.0f;}
			else if(zombienumber == 5) {xp = xp + 0.0f;}
			else if(zombienumber == 6) {xp = xp + 0.0f;}
			else if(zombienumber == 7) {xp = xp + 0.0f;}
			else if(zombienumber == 8) {xp = xp + 0.0f;}
			else if(zombienumber == 9) {xp = xp + 1.0f;}
			break;
		case 19:	
			if(zombienumber == 1) {xp = xp + 0.0f;}
			else if(zombienumber == 2) {xp = xp + 0.0f;}
			else if(zombienumber == 3) {xp = xp + 0.0f;}
			else if(zombienumber == 4) {xp = xp + 0.0f;}
			else if(zombienumber == 5) {xp = xp + 0.0f;}
			else if(zombienumber == 6) {xp = xp + 0.0f;}
			else if(zombienumber == 7) {xp = xp + 0.0f;}
			else if(zombienumber == 8) {xp = xp + 0.0f;}
			else if(zombienumber == 9) {xp = xp + 0.0f;}
			break;
		}
	}

	/**
	 * Builds the hidden debug text and the XP bar and frame; the bar's update runs the level-up.
	 * xpbar and xpkader are attached in createObstacles, so this must run before it, and after
	 * createLayers because the debug text goes on layerFive.
	 */
	private void checkXP() {

		// An AndEngine Text reserves as many glyphs as its initial string is long. The long
		// placeholder gives setText room for the changing debug line, which runs past 38
		// characters once xp reaches 100.
		xptext2 = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz 0123456789", new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Rebuilt every frame even while hidden, since a hidden entity still runs its
				// update.
				xptext2.setText("xp: " + xp + " - bp: " + bulletPower + " - z1: " + zombie1strength + " - z2: " + zombie2strength);}

		};
		xptext2.setVisible(false);
		xptext2.setScale(0.7f);
		xptext2.setPosition(250, 420);
		layerFive.attachChild(xptext2);

		// The frame is 200 units wide, matching the 200 XP that fills the bar. With its x anchor
		// at 0 it starts at x 120 (320 minus 200) and extends right, as does the bar placed at the
		// same point.
		xpkader = new Sprite(320, 460, resourcesManager.healthkader_region, vbom);
		xpkader.setWidth(200);
		xpkader.setPosition(320-xpkader.getWidth(), 460);
		xpkader.setAnchorCenterX(0);
		xpkader.setScale(1.1f);
		
		xpbar = new Sprite(320, 460, resourcesManager.xp_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// The bar's width is the XP value itself, so 150 XP draws 150 of the frame's 200
				// units before the shared 1.1 scale.
				xpbar.setWidth(xp);
				// The level-up runs inside the bar's update as soon as XP reaches 200. XP is set
				// to 0, not reduced by 200, so a kill taking 190 to 215 starts the next level at
				// 0. The player also gets full health, 20 more rounds of each type (then cut to
				// the bag limit by the ammo texts), the level-up overlay and sound, and setMoney
				// is passed 50.
				if (xp>=200) {
					xp=0;
					UserData.getInstance().setPlayersLevel();
					UserData.getInstance().setXPFactor(-0.05f);
					health=100;
					bulletsShotgun = bulletsShotgun+20;
					bulletsPistol = bulletsPistol+20;
					fail2(0);
					resourcesManager.levelup.play();
					UserData.getInstance().setMoney(50);
					UserData.getInstance().resetPlayersXP();
					// Must follow setPlayersLevel so the new level is read. If a shot or swap has
					// setWeapon at 5 at that moment, no row matches and the power keeps the old
					// level's value until the next weapon change.
					setWeaponPower(setWeapon);
				}
			}
		};
		xpbar.setPosition(320-xpkader.getWidth(), 460);
		xpbar.setAnchorCenterX(0);
		xpbar.setScale(1.1f);
	}

	/**
	 * Builds the stage in dependency order: layers first because every builder attaches to them,
	 * checkXP before createObstacles, which attaches the XP sprites, createObstacles before
	 * createController, whose callback moves the cross, and startCountdown last so play begins
	 * only after everything exists.
	 */
	@Override
	public void createScene() {	
		UserData.getInstance().setCurrentLevel(2);
		// Starts on the pistol, the weapon setWeapon holds at construction, so its power must be
		// set before the first shot.
		setWeaponPower(1);

		// The vibrator gives a 30 ms buzz on each press of the shoot button.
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
	 * Starting rounds of each type are 20 plus 10 per bag level from 0 to 8, so bag 3 gives 50 of
	 * each. Any other bag value leaves both counts at their default of 0. The ammo texts enforce
	 * the same limits every frame.
	 */
	private void checkAmmo() {
		if(UserData.getInstance().mBag == 0) {
			bulletsPistol = 20;
			bulletsShotgun = 20;}
		else if(UserData.getInstance().mBag == 1) {
			bulletsPistol = 30;
			bulletsShotgun = 30;}
		else if(UserData.getInstance().mBag == 2) {
			bulletsPistol = 40;
			bulletsShotgun = 40;}
		else if(UserData.getInstance().mBag == 3) {
			bulletsPistol = 50;
			bulletsShotgun = 50;}
		else if(UserData.getInstance().mBag == 4) {
			bulletsPistol = 60;
			bulletsShotgun = 60;}
		else if(UserData.getInstance().mBag == 5) {
			bulletsPistol = 70;
			bulletsShotgun = 70;}
		else if(UserData.getInstance().mBag == 6) {
			bulletsPistol = 80;
			bulletsShotgun = 80;}
		else if(UserData.getInstance().mBag == 7) {
			bulletsPistol = 90;
			bulletsShotgun = 90;}
		else if(UserData.getInstance().mBag == 8) {
			bulletsPistol = 100;
			bulletsShotgun = 100;}
	}

	// ===========================================================
	// Create
	// ===========================================================
	private void createController() {
		// Moves the crosshair with the stick: at full deflection (value 1) each callback shifts it
		// 6 units, then it is clamped to x 20 to 780 and y 150 to 400, keeping it inside the 800
		// by 480 play area and below the bars at the top.
		mController = new AnalogOnScreenControl(90, 150, camera, resourcesManager.controlerBase_region, resourcesManager.controlerKnob_region, 0.01f, vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener()
		{
			@Override
			public void onControlChange(
					final BaseOnScreenControl pBaseOnScreenControl, float pValueX,
					float pValueY) 
			{

				cross.setPosition(cross.getX() + pValueX*6, cross.getY() + pValueY*6);

				//up down
				if (cross.getY()>400){cross.setY(400);}
				if (cross.getY()<150){cross.setY(150);}
				//left right
				if (cross.getX()<20){cross.setX(20);}
				if (cross.getX()>780){cross.setX(780);}				
			}

			@Override
			public void onControlClick(
					AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});

		// The stick is a child scene, so it is installed only once configured; every menu later
		// replaces it.
		mController.refreshControlKnobPosition();
		mController.setScale(0.9f);
		setChildScene(mController);
	}

	/**
	 * Runs the get-ready sequence on its own thread so the sleeps do not stall the update thread:
	 * 2 s, then get ready, then three, two, one and start at 1.2 s each, so play begins about 8 s
	 * after the scene is built.
	 */
	private void startCountdown() {
		Thread Timer = new Thread() {
			@Override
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
					// If the thread is interrupted, the rest of the sequence, including startGame
					// and startTimer, is skipped.
					e.printStackTrace();
				}
			}};
			Timer.start();
	}

	/**
	 * Adds the time label and counter to layerFive and registers a repeating one-second handler.
	 * The handler runs as part of the scene's own update, so time while the pause menu blocks that
	 * update does not count.
	 */
	private void startTimer() {

		timeleft = new Text(50, 460, resourcesManager.gameFont, "Time: ", new TextOptions(HorizontalAlign.CENTER), vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}};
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
			// Shows the starting 120 before the first tick.
			counter.setText(""+time);
			counter.setScale(0.7f);
			counter.setPosition(280, 420);
			layerFive.attachChild(counter);

			CountdownTimer = new TimerHandler(1.0f, true, new ITimerCallback()
			{
				public void onTimePassed(final TimerHandler pTimerHandler) 
				{
					time = time-1;
					counter.setText("" + time);

					// At 0 the handler unregisters itself so the count stops there, hides the two
					// gameplay layers and shows the complete menu, which then blocks further stage
					// updates.
					if (time==0)  {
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
	 * Starts both spawn timers; startCountdown calls it on the update thread because it registers
	 * handlers on the scene.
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
	 * Spawns one zombie each time the timer fires. The first fire waits the initial 5 s; each fire
	 * then draws the next wait as nextInt(4)+2, 2 to 5 s, sets it on the same handler, and picks
	 * kind 1 to 4 with equal odds. A draw of 2 for the interval, for example, gives a 4 s wait
	 * before the next spawn.
	 */
	private void faseOne() {		

		FaseOneTimer = new TimerHandler(timeInterval, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {

				Random mRandom = new Random();
				timeInterval = mRandom.nextInt(4)+2;
				FaseOneTimer.setTimerSeconds(timeInterval);
				Random mRandom2 = new Random();
				int zombieKind = mRandom2.nextInt(4);	
				switch(zombieKind) {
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
				}
			}
		});
		registerUpdateHandler(FaseOneTimer);
	}
	
	/**
	 * Launches a bat every 14 s, each starting at x 1, y 400.
	 */
	private void flyBat() {
		FlyBatTimer = new TimerHandler(14f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				createZombieBat(1,1);
			}
		});
		registerUpdateHandler(FlyBatTimer);
	}
	/**
	 * Drops the shared pistol ammo pickup at a kill with one chance in four, since only a draw of
	 * 1 drops. A single sprite serves every drop: a new drop moves it, and an earlier 3 s timer
	 * still pending parks it at (-100, -100) when it ends. The delay is registered on the scene,
	 * so it pauses with the stage.
	 */
	private void dropPisBullets(float x, float y) {

		int i;
		
		i = new Random().nextInt(4);

		switch(i) {
		case 1: {	
			ammoPistol.setScale(0.5f);	
			ammoPistol.setPosition(x, y);
			DelayModifier waitmodifier = new DelayModifier(3f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ammoPistol.setPosition(-100, -100);
				}
			};
			registerEntityModifier(waitmodifier);
		} 
		break;
		}

	}
	
	/**
	 * Same as dropPisBullets for the shotgun ammo pickup, used when a shotgun made the kill.
	 */
	private void dropShotBullets(float x, float y) {

		int i;
		
		i = new Random().nextInt(4);
				
		switch(i) {
		case 1: {	
			ammoShotgun.setScale(0.5f);	
			ammoShotgun.setPosition(x, y);
			DelayModifier waitmodifier = new DelayModifier(3f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ammoShotgun.setPosition(-100, -100);
				}
			};
			registerEntityModifier(waitmodifier);
		} 
		break;
		}
	}
	private int showPistolBullets() {
		return bulletsPistol;
	}
	private int showShotgunBullets() {
		return bulletsShotgun;
	}

	/**
	 * Updates the portrait from current health, then adds the overlay named by mNumber (0
	 * level-up, 1 hit, 2 reach end or lost soul, 3 leach, 4 heal, 5 coin; other numbers add none).
	 * Health picks a band of 20: the portrait jumps to the tile just after the band's four-frame
	 * loop, then after 0.6 s loops those four frames at 800 ms each. Health 55, for example, falls
	 * in the 60 band, shows tile 14, then loops 10 to 13. At 1 or less it stays on tile 25 with no
	 * loop, and above 100 the portrait is left as it is.
	 */
	public void fail2(final int mNumber) {
		if(health<=1) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(25);
		}
		else if (health<=20) {
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(24);

			// The delay lets the band's single tile show for 0.6 s before the loop resumes; calls
			// in quick succession each stop the animation and queue a delay of their own.
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// only frames 20-23 get a duration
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
		else if (health<=40) {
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

		}
		else if (health<=60) {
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

		}
		else if (health<=80) {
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

		}
		else if (health<=100) {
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

		switch(mNumber) {
		case 0:
			//level up

			failLevelUp = new FailLevelUp(400, 240, resourcesManager.bloodframelevelup_region, vbom);
			layerFive.attachChild(failLevelUp);

			break;

		case 1:		
			//shotbullets


			fail2 = new Fail2( 400, 240, resourcesManager.bloodframe2_region, vbom);
			layerFive.attachChild(fail2);

			break;

		case 2: 
			//reachend

			fail = new Fail(400, 240, resourcesManager.bloodframe_region, vbom);
			layerFive.attachChild(fail);

			break;

		case 3: 
			//leach

			failLeach = new FailLeach(400, 240, resourcesManager.bloodframeleach_region, vbom);
			layerFive.attachChild(failLeach);

			break;

		case 4:
			//heal

			failHeal = new FailHeal(400, 240, resourcesManager.bloodframeheal_region, vbom);
			layerFive.attachChild(failHeal);

			break;

		case 5: 
			//coin

			failCoin = new FailCoin(400, 240, resourcesManager.bloodframecoin_region, vbom);
			layerFive.attachChild(failCoin);

			break;
		}


	}	
	
/**
 * The blood sprite is sized by how far up the screen the shot lands.
 */
private void hitPistol(float crossY) {
	// Reassigns the weapon number it was called for; the zombie update calls this only while
	// setWeapon is already 1.
	setWeapon = 1;

	HitBlood hitBlood = new HitBlood(posX, posY, resourcesManager.hitpistol_region,vbom){ 
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		{      			
			super.onManagedUpdate(pSecondsElapsed);


			bloodFade();

		}
	};


	// Blood goes midway between crosshair and zombie; a crosshair at (300, 250) and a zombie at
	// (340, 200) give (320, 225).
	hitBlood.setPosition((posX+posXX)/2, (posY+posYY)/2);
	// The scale tests read the crosshair's y. The stick clamps it to 150 to 400, so in play only
	// 1.0 (up to 350) or 0.7 (above 350) results; y 380 gives 0.7. For y 500 and above neither
	// branch of the second test matches, so 0.3 stands.
	if(crossY>=500) {hitBlood.setScale(0.3f);} 
	if(crossY<=350) {hitBlood.setScale(1.0f);}
	else if(350<crossY && crossY<500) {hitBlood.setScale(0.7f);}
	layerFive.attachChild(hitBlood);
	mHitBlood = hitBlood;
}
/**
 * Same as hitPistol for the dual pistols, with the rifle blood texture.
 */
private void hitPistols(float crossY) {
	setWeapon = 2;

	HitBloodRifle hitBloodRifle = new HitBloodRifle(posX, posY, resourcesManager.hitrifle_region,vbom){ 
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		{      			
			super.onManagedUpdate(pSecondsElapsed);


			bloodFade();

		}
	};


	hitBloodRifle.setPosition((posX+posXX)/2, (posY+posYY)/2);
	if(crossY>=500) {hitBloodRifle.setScale(0.3f);} 
	if(crossY<=350) {hitBloodRifle.setScale(1.0f);}
	else if(350<crossY && crossY<500) {hitBloodRifle.setScale(0.7f);}
	layerFive.attachChild(hitBloodRifle);
	mHitBloodRifle = hitBloodRifle;
}

/**
 * Shotgun blood uses smaller scales: 0.7 at or below y 350 and 0.5 above it, up to the clamp at
 * 400.
 */
private void hitShotgun(float crossY) {
	setWeapon = 3;

	HitBloodShotgun hitBloodShotgun = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region,vbom){ 
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		{      			
			super.onManagedUpdate(pSecondsElapsed);


			bloodFade();

		}
	};


	hitBloodShotgun.setPosition((posX+posXX)/2, (posY+posYY)/2);
	if(crossY>=500) {hitBloodShotgun.setScale(0.3f);} 
	if(crossY<=350) {hitBloodShotgun.setScale(0.7f);}
	else if(350<crossY && crossY<500) {hitBloodShotgun.setScale(0.5f);}
	layerFive.attachChild(hitBloodShotgun);
	mHitBloodShotgun = hitBloodShotgun;

}
/**
 * Second shotgun: same texture and scales as hitShotgun, kept in its own field.
 */
private void hitShotgun2(float crossY) {
	setWeapon = 4;

	HitBloodShotgun hitBloodShotgun2 = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region,vbom){ 
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		{      			
			super.onManagedUpdate(pSecondsElapsed);


			bloodFade();

		}
	};


	hitBloodShotgun2.setPosition((posX+posXX)/2, (posY+posYY)/2);
	if(crossY>=500) {hitBloodShotgun2.setScale(0.3f);} 
	if(crossY<=350) {hitBloodShotgun2.setScale(0.7f);}
	else if(350<crossY && crossY<500) {hitBloodShotgun2.setScale(0.5f);}
	layerFive.attachChild(hitBloodShotgun2);
	mHitBloodShotgun2 = hitBloodShotgun2;

}
/**
 * Dual pistols (2) spend two pistol rounds. This is why the fire check requires at least 2
 * rounds for weapon 2. Values outside 1–4 spend nothing.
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
	 * Plays the held weapon's fire animation and sound on its own thread, holding setWeapon at 5
	 * until it ends so no second shot or change can start. Durations: pistol 330 ms, dual pistols
	 * 260 ms, shotgun 1280 ms with its reload, second shotgun 180 ms for the quick shot and 1400
	 * ms for the reload shot. It runs about 30 ms into the shoot button's window, and once
	 * setWeapon is 5 no zombie's hit test matches, so hits land only in those first 30 ms.
	 */
	private void shoot() {
		switch(setWeapon) {
		case 1: 
		{	
			Thread pistolTimer = new Thread() {
				@Override
				public void run() {
					try {
						// Set first so neither the shoot button nor a change method can start
						// another thread over this one.
						setWeapon = 5;
						pistol.setCurrentTileIndex(1);			
						sleep(40);
						resourcesManager.gun1.play();
						pistol.setCurrentTileIndex(2);
						sleep(40);	
						pistol.setCurrentTileIndex(3);
						sleep(50);
						pistol.setCurrentTileIndex(0);
						// The trailing 200 ms keeps the pistol from firing again right away.
						sleep(200);
						setWeapon = 1;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}};
				pistolTimer.start();

		}
		break;
		case 2:
		{
			Thread pistolsTimer = new Thread() {
				@Override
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
						// Restored only after both pistols finish, about 260 ms after the start.
						setWeapon = 2;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}};
				pistolsTimer.start();
		}
		break;
		case 3: 
		{	
			Thread shotgunTimer = new Thread() {
				@Override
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
						// Pause after the shot, then the reload sound and five reload frames of
						// 120 ms each.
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
				}};
				shotgunTimer.start();

		}
		break;
		case 4:
			// shotgun2count picks the sequence; any other value plays nothing and leaves setWeapon
			// as it is.
			if(shotgun2count == 1)
			{
				Thread shotgun2Timer = new Thread() {
					@Override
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
							// Flipped before setWeapon returns to 4, so the next press takes the
							// reload sequence.
							shotgun2count = 2;
							setWeapon = 4;

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}};
					shotgun2Timer.start();
			}
			else if(shotgun2count == 2) {
				Thread sniperTimer = new Thread() {
					@Override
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
							// Reset after the reload so the following shot is the quick one again.
							shotgun2count = 1;
							setWeapon = 4;

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}};
					sniperTimer.start();
			}
			break;
		}
	}

	/**
	 * Swaps to the pistol from weapons 2, 3 or 4: the held weapon slides from its hold height to y
	 * -100 over 0.7 s, then the pistol slides up to 190, and after 1.5 s in all the pistol's power
	 * is set and setWeapon becomes 1. From 1, or from 5 while busy, nothing happens. Hold heights
	 * are 190 for both pistol modes, 220 for the shotgun and 155 for the second shotgun, and each
	 * slide starts from that fixed height.
	 */
	private void changeToPistol() {
		switch(setWeapon) {
		case 2:
		{
			Thread timer = new Thread() {
				@Override
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190,-100));
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						// Power is set before setWeapon leaves 5, so the first shot with the new
						// weapon uses its value.
						setWeaponPower(1);
						setWeapon = 1;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}};
				timer.start();
		}
		break;
		case 3: 
		{
			Thread timer = new Thread() {
				@Override
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 220,-100);
						shotgun.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon = 1;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}};
				timer.start();
		}
		break;
		case 4:
		{
			Thread timer = new Thread() {
				@Override
				public void run() {
					try {
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(0.7f, 155,-100);
						shotgun2.registerEntityModifier(modifier);
						sleep(700);
						MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,190);
						pistol.registerEntityModifier(modifier2);
						sleep(800);
						setWeaponPower(1);
						setWeapon = 1;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}};
				timer.start();
		}
		break;
		}	
	}
		/**
		 * Same pattern for the dual pistols: both sprites slide up to 190 and weapon 2's power is
		 * set. Ownership is not checked here; pistolsicon removes its touch area when the pistols
		 * are not owned.
		 */
		private void changeToRifle() {
			switch(setWeapon) {
			case 1: 
			{
				Thread timer = new Thread() {
					@Override
					public void run() {
						try {
							setWeapon = 5;
							MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
							pistol.registerEntityModifier(modifier);
							sleep(700);
							MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,190);
							pistol2.registerEntityModifier(modifier2);
							pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100,190));
							sleep(800);
							setWeaponPower(2);
							setWeapon = 2;

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}};
					timer.start();
			}
			break;
			case 3:
			{
				Thread timer = new Thread() {
					@Override
					public void run() {
						try {
							setWeapon = 5;
							MoveYModifier modifier = new MoveYModifier(0.7f, 220,-100);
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
					}};
					timer.start();
			}
			break;
			case 4:
			{
				Thread timer = new Thread() {
					@Override
					public void run() {
						try {
							setWeapon = 5;
							MoveYModifier modifier = new MoveYModifier(0.7f, 155,-100);
							shotgun2.registerEntityModifier(modifier);
							sleep(700);
							MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,190);
							pistol2.registerEntityModifier(modifier2);
							pistol3.registerEntityModifier(new MoveYModifier(0.7f, -100,190));
							sleep(800);
							setWeaponPower(2);
							setWeapon = 2;

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}};
					timer.start();
			}
			break;
			}	
		}
			/**
			 * Same pattern for the shotgun, brought up to 220.
			 */
			private void changeToShotgun() {
				switch(setWeapon) {
				case 1: 
				{
					Thread timer = new Thread() {
						@Override
						public void run() {
							try {
								setWeapon = 5;
								MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
								pistol.registerEntityModifier(modifier);
								sleep(700);
								MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,220);
								shotgun.registerEntityModifier(modifier2);
								sleep(800);
								setWeaponPower(3);
								setWeapon = 3;

							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}};
						timer.start();
				}
				break;
				case 2: 
				{
					Thread timer = new Thread() {
						@Override
						public void run() {
							try {
								setWeapon = 5;
								MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
								pistol2.registerEntityModifier(modifier);
								pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190,-100));
								sleep(700);
								MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,220);
								shotgun.registerEntityModifier(modifier2);
								sleep(800);
								setWeaponPower(3);
								setWeapon = 3;

							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}};
						timer.start();
				}
				break;
				case 4:
				{
					Thread timer = new Thread() {
						@Override
						public void run() {
							try {
								setWeapon = 5;
								MoveYModifier modifier = new MoveYModifier(0.7f, 155,-100);
								shotgun2.registerEntityModifier(modifier);
								sleep(700);
								MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,220);
								shotgun.registerEntityModifier(modifier2);
								sleep(800);
								setWeaponPower(3);
								setWeapon = 3;

							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}};
						timer.start();
				}
				break;
				}	
			}
				/**
				 * Same pattern for the second shotgun, brought up to 155.
				 */
				private void changeToShotgun2() {
					switch(setWeapon) {
					case 1: 
					{
						Thread timer = new Thread() {
							@Override
							public void run() {
								try {
									setWeapon = 5;
									MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
									pistol.registerEntityModifier(modifier);
									sleep(700);
									MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,155);
									shotgun2.registerEntityModifier(modifier2);
									sleep(800);
									// Weapons 3 and 4 share one row in setWeaponPower, so power 3
									// gives the same value that 4 would.
									setWeaponPower(3);
									setWeapon = 4;

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}};
							timer.start();
					}
					break;
					case 2: 
					{
						Thread timer = new Thread() {
							@Override
							public void run() {
								try {
									setWeapon = 5;
									MoveYModifier modifier = new MoveYModifier(0.7f, 190,-100);
									pistol2.registerEntityModifier(modifier);
									pistol3.registerEntityModifier(new MoveYModifier(0.7f, 190,-100));
									sleep(700);
									MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,155);
									shotgun2.registerEntityModifier(modifier2);
									sleep(800);
									setWeaponPower(3);
									setWeapon = 4;

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}};
							timer.start();
					}
					break;
					case 3: 
					{	
						Thread timer = new Thread() {
							@Override
							public void run() {
								try {
									setWeapon = 5;
									MoveYModifier modifier = new MoveYModifier(0.7f, 220,-100);
									shotgun.registerEntityModifier(modifier);
									sleep(700);
									MoveYModifier modifier2 = new MoveYModifier(0.7f, -100,155);
									shotgun2.registerEntityModifier(modifier2);
									sleep(800);
									setWeaponPower(3);
									setWeapon = 4;

								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}};
							timer.start();
					}
					break;
					}	
				}
					/**
					 * Spawns a kind-1 zombie at (400, 400) on layerFive; its movement belongs to
					 * Zombie1. Its update reacts to player health at or below 0 and to hits; its
					 * own damage starts at 0, and checkUpdate turns to 1 on its death so it takes
					 * no further hits.
					 */
					private void createZombie1() {

						Zombie1 zombie1 = new Zombie1(400, 400, resourcesManager.zombie1_region, vbom){
							float damage=0;
							int checkUpdate = 0;

							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);

								// Once player health reaches 0, every zombie hides itself and
								// stops updating, then calls isTouched with the current weapon
								// number.
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);
								}

								// A hit needs the shot window open, the crosshair dot overlapping
								// this zombie and the zombie still alive. This can run on more
								// than one frame of a shot, each adding a blood sprite, while
								// checkDamage lets only the first add damage.
								if (shootInt==1 && crossdot.collidesWith(this)&& checkUpdate == 0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();

									// The shoot button has already taken this shot's rounds, so
									// none need be left.
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}

								}
							}
							// Unlike the other kinds, kind 1 counts a hit only when the crosshair
							// is at most 50 units right of and above the zombie's position; a
							// crosshair left of or below it gives a negative difference and always
							// passes. A crosshair at (460, 300) against a zombie at (400, 280)
							// fails on x, 60.
							private void doThis() {
								if(cross.getX()-posXX<=50 && cross.getY()-posYY<=50) {
									if(checkDamage == 1) {
										checkDamage=0;
										// At level 2 the pistol power is 1.5, giving 1.5, 3: a
										// 3.0-strength zombie needs two hits.
										damage = damage+bulletPower;			
									}								
									// A kill ends the shot window at once (shootInt 0) so no other
									// zombie takes this shot, awards kind-1 XP for the current
									// level, and tries a pistol ammo drop for weapons 1 and 2 or a
									// shotgun drop otherwise, each at one chance in four.
									if (damage>=zombie1strength){
										shootInt = 0;					
										checkUpdate = 1;
										addXP(1, UserData.getInstance().getPlayersLevel());
										isTouched(setWeapon);
										
										if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
										else {dropShotBullets(this.getX(), this.getY());}
										
										// The body stays visible 1.5 s after the kill, then hides
										// and stops updating; it stays attached to layerFive.
										Thread Timer = new Thread() {
											@Override
											public void run() {
												try {
													sleep(1500);
													setVisible(false);
													setIgnoreUpdate(true);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
											}};
											Timer.start();	
											kills++;
								}
							}
							}}; 
							
							layerFive.attachChild(zombie1);
							mZombie1 = zombie1;
							// The new zombie takes the current z and the counter drops;
							// sortChildren reorders layerFive at once so the new z takes effect.
							zombie1.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}
																	
					/**
					 * Same as createZombie1 for kind 2, except doThis has no distance check, so
					 * any overlap with the crosshair dot counts. At level 2 the dual pistols (3.0)
					 * bring its 4.0 strength down in two hits, 3.0 then 6.0.
					 */
					private void createZombie2() {

						Zombie2 zombie2 = new Zombie2(400, 400, resourcesManager.zombie2_region, vbom){
							
							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}
								
								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();
									
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie2strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(2, UserData.getInstance().getPlayersLevel());	
									isTouched(setWeapon);

									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie2);
							mZombie2 = zombie2;
							zombie2.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}				
					/**
					 * Kind 3, strength 5.0; at level 1 the shotgun (3.0) needs two hits.
					 */
					private void createZombie3() {

						Zombie3 zombie3 = new Zombie3(400, 400, resourcesManager.zombie3_region, vbom){

							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}
								
								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();
									
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie3strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(3, UserData.getInstance().getPlayersLevel());	
									isTouched(setWeapon);

									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie3);
							mZombie3 = zombie3;
							zombie3.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}					
					/**
					 * Kind 4, strength 6.0, the last kind faseOne can pick.
					 */
					private void createZombie4() {

						Zombie4 zombie4 = new Zombie4(400, 400, resourcesManager.zombie4_region, vbom){

							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}
								
								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();
									
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie4strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(4, UserData.getInstance().getPlayersLevel());	
									isTouched(setWeapon);

									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie4);
							mZombie4 = zombie4;
							zombie4.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}				
					/**
					 * Kind 5, strength 7.0.
					 */
					private void createZombie5() {

						Zombie5 zombie5 = new Zombie5(400, 400, resourcesManager.zombie5_region, vbom){
							
							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}
								
								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();
									
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie5strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(5, UserData.getInstance().getPlayersLevel());
									isTouched(setWeapon);
									// Only kind 5 calls stopLeachDamage2 when it dies.
									stopLeachDamage2();


									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie5);
							mZombie5 = zombie5;
							zombie5.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}
					/**
					 * Kind 6, strength 9.0, the toughest; at level 1 the pistol (1.0) needs nine
					 * hits.
					 */
					private void createZombie6() {

						Zombie6 zombie6 = new Zombie6(400, 400, resourcesManager.zombie6_region, vbom){

							
							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}
								
								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();
									
									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie6strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(6, UserData.getInstance().getPlayersLevel());
									isTouched(setWeapon);
									
									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie6);
							mZombie6 = zombie6;
							zombie6.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}					
					/**
					 * Kind 7, strength 8.0.
					 */
					private void createZombie7() {

						Zombie7 zombie7 = new Zombie7(400, 400, resourcesManager.zombie7_region, vbom){

							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{     			

								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}

								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();

									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie7strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(7, UserData.getInstance().getPlayersLevel());
									isTouched(setWeapon);
									
									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie7);
							mZombie7 = zombie7;
							zombie7.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}
					
					/**
					 * Kind 8, strength 6.0; each hit also changes its z.
					 */
					private void createZombie8() {

						Zombie8 zombie8 = new Zombie8(400, 400, resourcesManager.zombie8_region, vbom){

							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{     			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);}

								if (shootInt==1 && crossdot.collidesWith(this) && checkUpdate==0)
								{
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();

									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {
								
								// On every hit kind 8 takes the absolute value of the spawn
								// counter as its z and re-sorts; while the counter is positive
								// that value is below every existing zombie's, so this zombie
								// moves behind the others.
								this.setZIndex(Math.abs(zIndexZombie));
								layerFive.sortChildren();
								
								
								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombie8strength){

									shootInt = 0;					
									checkUpdate = 1;
									addXP(8, UserData.getInstance().getPlayersLevel());
									isTouched(setWeapon);
									
									if(setWeapon == 1 || setWeapon == 2) {dropPisBullets(this.getX(), this.getY());}
									else {dropShotBullets(this.getX(), this.getY());}
									
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();

										kills++;
							}}};	

							layerFive.attachChild(zombie8);
							mZombie8 = zombie8;
							zombie8.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}
					
					/**
					 * Spawns a bat at (startX, 400). It follows the zombie pattern with strength
					 * 1.0, but its kill awards no XP and calls dropItems instead of an ammo drop.
					 */
					private void createZombieBat(float startX, int intPath) {

						ZombieBat zombiebat = new ZombieBat(startX, 400, resourcesManager.zombiebat_region, vbom){
							
							int checkUpdate = 0;
							float damage;
							
							@Override
							protected void onManagedUpdate(float pSecondsElapsed)
							{      			
								super.onManagedUpdate(pSecondsElapsed);
								
								getBulletPower();
								
								if (health<=0) {
									setVisible(false);
									setIgnoreUpdate(true);
									isTouched(setWeapon);
									}
								if (shootInt == 1 && crossdot.collidesWith(this) && checkUpdate==0) {
									posX = cross.getX();
									posY = cross.getY();
									posYY = this.getY();
									posXX = this.getX();

									if(setWeapon == 1 && bulletsPistol>=0) {hitPistol(posY); doThis();}
									if(setWeapon == 2 && bulletsPistol>=0) {hitPistols(posY); doThis();}
									if(setWeapon == 3 && bulletsShotgun>=0) {hitShotgun(posY); doThis();}
									if(setWeapon == 4 && bulletsShotgun>=0) {hitShotgun2(posY); doThis();}
								}
							}
							private void doThis() {

								if(checkDamage == 1) {
									checkDamage=0;
									damage = damage+bulletPower;}

								if (damage>=zombiebatstrength){

									shootInt = 0;					
									checkUpdate = 1;

									isTouched(setWeapon);
									
									// Bat rewards come from dropItems, which can also give coins
									// and lives.
									dropItems(this.getX(), this.getY());

									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												sleep(1500);
												setVisible(false);
												setIgnoreUpdate(true);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();


										kills++;
							}}};

							layerFive.attachChild(zombiebat);
							mZombiebat = zombiebat;
							zombiebat.setZIndex(zIndexZombie);
							zIndexZombie--;
							layerFive.sortChildren();
					}
					
					/**
					 * Picks one bat reward. With the second shotgun, or the shotgun and health at
					 * most 100, the draw is 0 to 4; with neither shotgun and health exactly 100 it
					 * is 0 to 2; otherwise 0 to 3. Draws 0 and 2 give pistol ammo, 1 a coin, 3 a
					 * life and 4 shotgun ammo. With no shotgun at full health pistol ammo comes
					 * two times in three and a life never, while at 80 health a life comes one
					 * time in four.
					 */
					private void dropItems(float x, float y) {

						int i;
						if(UserData.getInstance().getShotgun2() == 1 || (UserData.getInstance().getShotgun() == 1 && health <= 100)) {i = new Random().nextInt(5);}
						else if(UserData.getInstance().getShotgun2() == 0 && UserData.getInstance().getShotgun() == 0 && health == 100) {i = new Random().nextInt(3);}
						else {i = new Random().nextInt(4);}

						switch(i) {
						case 0: {	
							ammoPistol2.setScale(0.5f);	
							// The pickup pops from the kill point 70 units up over 0.3 s while
							// growing from 0.2 to 0.5, then is touchable for 3 s before it is
							// parked at (-100, -100).
							ScaleModifier scalemodifier3 = new ScaleModifier(0.3f, 0.2f, 0.5f);
							MoveModifier modifier3 = new MoveModifier(0.3f, x,y, x,y-70){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									// Unregistering before registering keeps a single entry in the
									// scene's touch list if the area is still registered from
									// before.
									unregisterTouchArea(ammoPistol2);
									registerTouchArea(ammoPistol2);
									DelayModifier waitmodifier = new DelayModifier(3f) {
										@Override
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
						} 
						break;
						case 1: {
							coin.setScale(0.5f);	
							ScaleModifier scalemodifier = new ScaleModifier(0.3f, 0.2f, 0.5f);
							MoveModifier modifier = new MoveModifier(0.3f, x,y, x,y-70){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									unregisterTouchArea(coin);
									registerTouchArea(coin);
									DelayModifier waitmodifier = new DelayModifier(3f) {
										@Override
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
						}
						break;
						case 2:	
						{
							ammoPistol2.setScale(0.5f);	
							ScaleModifier scalemodifier4 = new ScaleModifier(0.3f, 0.2f, 0.5f);
							MoveModifier modifier4 = new MoveModifier(0.3f, x,y, x,y-70){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									unregisterTouchArea(ammoPistol2);
									registerTouchArea(ammoPistol2);
									DelayModifier waitmodifier = new DelayModifier(3f) {
										@Override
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
						}
						break;
						case 3:
						{
							life.setScale(0.5f);	
							ScaleModifier scalemodifier2 = new ScaleModifier(0.3f, 0.2f, 0.5f);
							MoveModifier modifier2 = new MoveModifier(0.3f, x,y, x,y-70){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									unregisterTouchArea(life);
									registerTouchArea(life);
									DelayModifier waitmodifier = new DelayModifier(3f) {
										@Override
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
						}
						break;
						case 4:	
						{
							ammoShotgun2.setScale(0.5f);	
							ScaleModifier scalemodifier5 = new ScaleModifier(0.3f, 0.2f, 0.5f);
							MoveModifier modifier5 = new MoveModifier(0.3f, x,y, x,y-70){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									unregisterTouchArea(ammoShotgun2);
									registerTouchArea(ammoShotgun2);
									DelayModifier waitmodifier = new DelayModifier(3f) {
										@Override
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
						} 
						break;
						}
					}					
					/**
					 * Launches a fireball of kind 1 or 2 from (X, Y): over 3 s it grows from scale
					 * 3 to 8 while moving to the screen centre (400, 240), then steps through
					 * tiles 2, 3 and 4 at 0.05 s each, calling fireballHit with its kind on tile 2
					 * and reachEnd 0.05 s after tile 4. Any other kind launches nothing.
					 */
					private void shootFireball(float X, float Y, int soortvuurbal) {
						
						switch(soortvuurbal) {
						case 1:
						{
							final Fireball fireball = new Fireball(X,Y, resourcesManager.fireball_region, vbom);

							ScaleModifier grow = new ScaleModifier(3f, 3f, 8f);

							// Arrival at the centre starts the chain of 0.05 s steps, each step's
							// end registering the next.
							MoveModifier modifier = new MoveModifier(3f, X, Y, 400, 240){
								@Override
								protected void onModifierFinished(IEntity pItem) {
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

							layerSix.attachChild(fireball); // HUD
							mFireball = fireball;
							// On the HUD layer with z 1, so after sorting it draws over that
							// layer's other children, none of which set a z of their own.
							fireball.setZIndex(1);
							layerSix.sortChildren();
						}
						break;
						case 2: 
						{
							final Fireball fireball2 = new Fireball(X,Y, resourcesManager.fireball2_region, vbom);

							ScaleModifier grow = new ScaleModifier(3f, 3f, 8f);

							MoveModifier modifier = new MoveModifier(3f, X, Y, 400, 240){
								@Override
								protected void onModifierFinished(IEntity pItem) {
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
							fireball2.registerEntityModifier(grow);
							fireball2.registerEntityModifier(modifier);

							layerSix.attachChild(fireball2); // HUD
							mFireball2 = fireball2;
							fireball2.setZIndex(1);
							layerSix.sortChildren();
						}
						break;
						}
					}

					// ===========================================================
					// scene createObject
					// ===========================================================

					private void createHart() {

						// Invisible sprite used as a per-frame hook: its update turns the static
						// flags set through the public setters into overlays and fireballs,
						// resetting each one it handles, and decides whether to show the buy-ammo
						// button. Hidden entities still update, so it works without being drawn.
						Sprite hart = new Sprite(400, 240, resourcesManager.hart_region, vbom) {
							@Override
							protected void onManagedUpdate(float pSecondsElapsed) {  
								super.onManagedUpdate(pSecondsElapsed);  

								// Only the value 1 is handled. setMyShotCounter sets 1, so hits in
								// the same frame show one overlay.
								switch(shotCounter) {
								case 1: 
									fail2(1);
									shotCounter = 0;
									break;
								}	

								// Kind and position come from setMyFireballCounter; 0 means none
								// pending.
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
												
								// The buy-ammo button shows at (710, 240) only while money is at
								// least 25 and either count is exactly 0; otherwise it is parked
								// off screen each frame.
								if(UserData.getInstance().getMoney() >= 25 && (bulletsPistol == 0 || bulletsShotgun == 0)){
									buyammo.setPosition(710,240);

								}
								else {buyammo.setPosition(-100,-100);};
							}};
							// Scaled down and hidden; it only needs to be attached so its update
							// runs.
							hart.setScale(0.2f);
							hart.setVisible(false);
							layerFive.attachChild(hart);
					}
					/**
					 * Builds the touchable pickups, buttons, crosshair, bars, weapons, icons and
					 * ammo texts, then registers touch areas and attaches everything to layers
					 * five and six. Pickups start parked at (-100, -100) with their touch areas
					 * registered, so they can be touched only once moved on screen.
					 */
					private void createObstacles() {

						buyammo = new Sprite(0, 0, resourcesManager.buyammo_region, vbom) {
							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
								// Buying costs 25 and adds 10 of each type; the ammo texts cut the
								// result to the bag limit on the next frame. The button moves away
								// at once, and the hart sprite brings it back while the conditions
								// hold.
								if(pSceneTouchEvent.isActionDown())  {
									buyammo.setPosition(-100,-100);
									UserData.getInstance().setMoney(-25);
									resourcesManager.coin.play();
									bulletsShotgun = bulletsShotgun+10;
									bulletsPistol = bulletsPistol +10;
								}
								return true;
							};
							};
							buyammo.setScale(1.3f);
							// Starts parked; the hart sprite decides each frame whether to show
							// it.
							buyammo.setPosition(-100,-100);
							
							coin = new Sprite(-100, -100, resourcesManager.coin_region, vbom){
								@Override
								public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {		
										
										// The touch area is removed while the coin flies to (380,
										// 445) so a second tap cannot collect it twice; the
										// reward, 25 money and the coin overlay, comes when the
										// flight ends, and the area is registered again for the
										// next drop.
										unregisterTouchArea(coin);
										MoveModifier modifier = new MoveModifier(0.7f, coin.getX(), coin.getY(), 380, 445){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);
												UserData.getInstance().setMoney(25);
												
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
								};};
							coin.setScale(0.5f);


							life = new Sprite(-100,  -100, resourcesManager.life_region, vbom) {

								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {

										unregisterTouchArea(life);

										MoveModifier modifier = new MoveModifier(0.7f, life.getX(), life.getY(), 380, 445){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);
												// Heals 50, since setMyHealth subtracts its
												// argument, then caps at 100: 70 becomes 120, then
												// 100.
												setMyHealth(-50);
												if (health>100){
													health=100;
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
								};};
							life.setScale(0.5f);


							ammoPistol2 = new Sprite(-100,  -100, resourcesManager.ammopistol_region, vbom) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {

										unregisterTouchArea(ammoPistol2);

										// Flies to the pistol count at (430, 460) and adds 10
										// rounds on arrival.
										MoveModifier modifier = new MoveModifier(0.7f, ammoPistol2.getX(), ammoPistol2.getY(), 430, 460){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);												
												bulletsPistol = bulletsPistol+10;
												
												ammoPistol2.setPosition(-100,-100);
												registerTouchArea(ammoPistol2);
											}
										};
										ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
										ammoPistol2.registerEntityModifier(shrink);
										ammoPistol2.registerEntityModifier(modifier);
									}
									return true;
								};};
							ammoPistol2.setScale(0.5f);

							ammoShotgun2 = new Sprite(-100,  -100, resourcesManager.ammoshotgun_region, vbom) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {

										unregisterTouchArea(ammoShotgun2);

										// Flies to the shotgun count at (430, 430) and adds 10
										// rounds on arrival.
										MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun2.getX(), ammoShotgun2.getY(), 430, 430){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);	
												
												bulletsShotgun = bulletsShotgun+10;
												
												ammoShotgun2.setPosition(-100,-100);
												registerTouchArea(ammoShotgun2);
											}
										};
										ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
										ammoShotgun2.registerEntityModifier(shrink);
										ammoShotgun2.registerEntityModifier(modifier);
									}
									return true;
								};};
							ammoShotgun2.setScale(0.5f);


							// ammoPistol and ammoShotgun are the zombie drops, and ammoPistol2 and
							// ammoShotgun2 above are the bat drops, so both kinds can be on screen
							// together.
							ammoPistol = new Sprite(-100,  -100, resourcesManager.ammopistol_region, vbom) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {

										unregisterTouchArea(ammoPistol);

										MoveModifier modifier = new MoveModifier(0.7f, ammoPistol.getX(), ammoPistol.getY(), 430, 460){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);												
												bulletsPistol = bulletsPistol + 10;
												
												ammoPistol.setPosition(-100,-100);
												registerTouchArea(ammoPistol);
											}
										};
										ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
										ammoPistol.registerEntityModifier(shrink);
										ammoPistol.registerEntityModifier(modifier);
									}
									return true;
								};};
							ammoPistol.setScale(0.5f);

							ammoShotgun = new Sprite(-100,  -100, resourcesManager.ammoshotgun_region, vbom) {
								@Override
								public boolean onAreaTouched(
										final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
									if(pSceneTouchEvent.isActionDown())  {

										unregisterTouchArea(ammoShotgun);

										MoveModifier modifier = new MoveModifier(0.7f, ammoShotgun.getX(), ammoShotgun.getY(), 430, 430){
											@Override
											protected void onModifierFinished(IEntity pItem) {
												super.onModifierFinished(pItem);	
												
												bulletsShotgun = bulletsShotgun+10;
												
												ammoShotgun.setPosition(-100,-100);
												registerTouchArea(ammoShotgun);
											}
										};
										ScaleModifier shrink = new ScaleModifier(0.7f, 0.5f, 0.2f);
										ammoShotgun.registerEntityModifier(shrink);
										ammoShotgun.registerEntityModifier(modifier);
									}
									return true;
								};};
							ammoShotgun.setScale(0.5f);


							// Pausing sets checkBackKey so a back press while the menu shows
							// leaves for the menu, and hides the gameplay layers behind the pause
							// menu.
							pause = new Sprite(5,400, resourcesManager.pause_region, vbom) {
								@Override
								public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
									if(pSceneTouchEvent.isActionDown())  {
										checkBackKey = 1;
										layerSix.setVisible(false);
										layerFive.setVisible(false);
										setChildScene(pauseScene(), false, true, true);
									}
									return true;
								};};
							pause.setScale(0.7f);
							pause.setPosition(5+pause.getWidth()/2,410);

							// Hits are tested against crossdot, a child of the cross, so only the
							// dot, not the whole crosshair image, has to overlap a zombie.
							cross = new Sprite(400,240, resourcesManager.crosshair_region, vbom);
							cross.setScale(0.3f);
							crossdot = new Sprite(0, 0, resourcesManager.crosshairdot_region, vbom);
							// Placed at the cross's local centre, half its width and half its
							// height.
							crossdot.setPosition(0+cross.getWidth()/2,0+cross.getHeight()/2);
							crossdot.setScale(1);

							shoot = new Sprite(710, 150, resourcesManager.shoot_region, vbom) {
								@Override
								public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
									if(pSceneTouchEvent.isActionDown())  {
										// Buzzes on every press, whether or not there are rounds.
										v.vibrate(30);
										// Fires only with enough rounds: one for weapons 1, 3 and
										// 4, two for the dual pistols. At 5, during an animation
										// or change, nothing fires.
										if(setWeapon == 1 && bulletsPistol >=1) {doThis();}
										else if(setWeapon == 2 && bulletsPistol >=2) {doThis();}
										else if(setWeapon == 3 && bulletsShotgun >=1) {doThis();}
										else if(setWeapon == 4 && bulletsShotgun >=1) {doThis();}
									}
									layerFive.getZIndex();
									
									return true;
								};

								// Opens the hit window on a new thread: flags up, 30 ms for the
								// zombies' updates to test, then shoot() for the animation, then
								// flags down 70 ms later. useAmmo runs on the touch thread right
								// away, before any of the window's hit tests.
								private void doThis() {
									Thread Timer = new Thread() {
										@Override
										public void run() {
											try {
												shootInt = 1;
												checkDamage=1;					
												sleep(30);
												shoot();
												sleep(70);
												shootInt = 0;
												checkDamage=0;
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}};
										Timer.start();
										useAmmo(setWeapon);
								}};
								shoot.setScale(0.6f);


								healthkader = new Sprite(320, 445, resourcesManager.healthkader_region, vbom);
								healthkader.setWidth(200);
								healthkader.setPosition(320-healthkader.getWidth(), 445);
								healthkader.setAnchorCenterX(0);
								healthkader.setScale(1.1f);

								healthbar = new Sprite(320, 445, resourcesManager.health_region, vbom) {
									@Override
									protected void onManagedUpdate(float pSecondsElapsed) {
										super.onManagedUpdate(pSecondsElapsed);
										// Width is twice health, so 100 fills the 200-unit frame
										// and 35 draws 70. At 0 or below the bar is held at 0 and
										// the game-over menu opens; the menu then blocks the
										// stage's updates, so it opens once.
										healthbar.setWidth(health*2);
										if (healthbar.getWidth()<=0){
											healthbar.setWidth(0);
											layerSix.setVisible(false);
											layerFive.setVisible(false);
											setChildScene(gameoverScene(), false, true, true);

										}
									}
								};
								healthbar.setPosition(320-healthkader.getWidth(), 445);
								healthbar.setAnchorCenterX(0);
								healthbar.setScale(1.1f);

								leveltext = new Text(50, 460, resourcesManager.gameFont, "Level: 0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
									@Override
									protected void onManagedUpdate(float pSecondsElapsed) {
										super.onManagedUpdate(pSecondsElapsed);
										UserData.getInstance().getPlayersLevel();

										leveltext.setText("Level: "+UserData.getInstance().getPlayersLevel());}
								};

								leveltext.setScale(0.7f);
								leveltext.setPosition(50, 460);

								schaduw = new Sprite(400, 240, resourcesManager.schaduw_region, vbom);

								layer  = new Sprite(400, 240, resourcesManager.layer_region, vbom) {

									@Override

									protected void onManagedUpdate(float pSecondsElapsed)

									{

										
										super.onManagedUpdate(pSecondsElapsed);
										getBulletPower();
										
									}


								};

								border = new Sprite(0, 0, resourcesManager.border_region, vbom);
								border.setPosition(400, border.getHeight()/2+0);

								// The pistol starts at its hold height, y 190; every other weapon
								// starts at y -100 and comes up through the change methods.
								pistol = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
								pistol.setPosition(400, 190);
								pistol.setCurrentTileIndex(0);
								pistol.setScale(2);

								// The dual pistols are two sprites, left at x 260 and right at x
								// 540, moved and animated together.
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

								pistolicon = new Sprite(0, 0, resourcesManager.pistolicon_region, vbom) {
									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
										if(pSceneTouchEvent.isActionDown())  {
											changeToPistol();
										}
										return true;
									};};
									pistolicon.setScale(0.8f);
									pistolicon.setPosition(520, 440);

									pistolsicon = new Sprite(0, 0, resourcesManager.rifleicon_region, vbom) {
										@Override
										protected void onManagedUpdate(float pSecondsElapsed) {
											super.onManagedUpdate(pSecondsElapsed);
											// Checked every frame: while UserData reports the
											// weapon not owned, the icon hides and removes its
											// touch area.
											if (UserData.getInstance().getPistols() == 0)  {
												setVisible(false);
												unregisterTouchArea(this);

											}}
										@Override
										public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
											if(pSceneTouchEvent.isActionDown())  {
												changeToRifle();
											}
											return true;
										};
									};
									pistolsicon.setScale(0.8f);
									pistolsicon.setPosition(595, 440);					


									shotgunicon = new Sprite(0, 0, resourcesManager.shotgunicon_region, vbom) {
										@Override
										protected void onManagedUpdate(float pSecondsElapsed) {
											super.onManagedUpdate(pSecondsElapsed);
											if (UserData.getInstance().getShotgun() == 0)  {
												setVisible(false);
												unregisterTouchArea(this);
											}}
										@Override
										public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
											if(pSceneTouchEvent.isActionDown())  {
												changeToShotgun();
											}
											return true;
										};
									};
									shotgunicon.setScale(0.8f);
									shotgunicon.setPosition(670, 440);	

									shotgun2icon = new Sprite(0, 0, resourcesManager.snipericon_region, vbom) {
										@Override
										protected void onManagedUpdate(float pSecondsElapsed) {
											super.onManagedUpdate(pSecondsElapsed);
											if (UserData.getInstance().getShotgun2() == 0)  {
												setVisible(false);
												unregisterTouchArea(this);
											}}
										@Override
										public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y) {
											if(pSceneTouchEvent.isActionDown())  {
												changeToShotgun2();
											}
											return true;
										};
									};
									shotgun2icon.setScale(0.8f);
									// Weapon icons line up at x 520, 595, 670 and 745 along the
									// top.
									shotgun2icon.setPosition(745, 440);

									bulletpistol = new Sprite(400, 100, resourcesManager.bulletpistol, vbom);
									bulletpistol.setPosition(430, 460);
									bulletpistol.setScale(0.5f);

									pisbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
										@Override
										protected void onManagedUpdate(float pSecondsElapsed) {
											super.onManagedUpdate(pSecondsElapsed);
											showPistolBullets();
											pisbul.setText(" " +bulletsPistol);


											// The count is shown first and then clamped to the bag
											// limit, 20 plus 10 per bag level up to bag 8, so a
											// pickup past the limit can show the larger number for
											// one frame before it is cut. Bag values above 8 get
											// no cap.
											if (UserData.getInstance().mBag==0 && bulletsPistol>=20){
												bulletsPistol = 20;
											}
											if (UserData.getInstance().mBag==1 && bulletsPistol>=30){
												bulletsPistol = 30;
											}
											if (UserData.getInstance().mBag==2 && bulletsPistol>=40){
												bulletsPistol = 40;
											}
											if (UserData.getInstance().mBag==3 && bulletsPistol>=50){
												bulletsPistol = 50;
											}
											if (UserData.getInstance().mBag==4 && bulletsPistol>=60){
												bulletsPistol = 60;
											}
											if (UserData.getInstance().mBag==5 && bulletsPistol>=70){
												bulletsPistol = 70;
											}
											if (UserData.getInstance().mBag==6 && bulletsPistol>=80){
												bulletsPistol = 80;
											}
											if (UserData.getInstance().mBag==7 && bulletsPistol>=90){
												bulletsPistol = 90;
											}
											if (UserData.getInstance().mBag==8 && bulletsPistol>=100){
												bulletsPistol = 100;
											}

										}
									};
									pisbul.setScale(0.5f);
									pisbul.setPosition(pistolicon.getWidth()+400, 460);

									bulletshotgun = new Sprite(380, 430, resourcesManager.bulletshotgun, vbom);

									// The shotgun ammo icon and count show only if either shotgun
									// is owned, checked once when built.
									if(UserData.getInstance().getShotgun2() == 1 || UserData.getInstance().getShotgun() == 1) {
										bulletshotgun.setVisible(true);}
									else {
										bulletshotgun.setVisible(false);}

									bulletshotgun.setPosition(430, 430);
									bulletshotgun.setScale(0.5f);

									shotbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) {
										@Override
										protected void onManagedUpdate(float pSecondsElapsed) {
											super.onManagedUpdate(pSecondsElapsed);
											showShotgunBullets();
											shotbul.setText(" " +bulletsShotgun);

											if (UserData.getInstance().mBag==0 && bulletsShotgun>=20){
												bulletsShotgun = 20;
											}
											if (UserData.getInstance().mBag==1 && bulletsShotgun>=30){
												bulletsShotgun = 30;
											}
											if (UserData.getInstance().mBag==2 && bulletsShotgun>=40){
												bulletsShotgun = 40;
											}
											if (UserData.getInstance().mBag==3 && bulletsShotgun>=50){
												bulletsShotgun = 50;
											}
											if (UserData.getInstance().mBag==4 && bulletsShotgun>=60){
												bulletsShotgun = 60;
											}
											if (UserData.getInstance().mBag==5 && bulletsShotgun>=70){
												bulletsShotgun = 70;
											}
											if (UserData.getInstance().mBag==6 && bulletsShotgun>=80){
												bulletsShotgun = 80;
											}
											if (UserData.getInstance().mBag==7 && bulletsShotgun>=90){
												bulletsShotgun = 90;
											}
											if (UserData.getInstance().mBag==8 && bulletsShotgun>=100){
												bulletsShotgun = 100;
											}

										}
									};
									if(UserData.getInstance().getShotgun2() == 1 || UserData.getInstance().getShotgun() == 1) {
										shotbul.setVisible(true);}
									else {
										shotbul.setVisible(false);}

									shotbul.setScale(0.5f);
									shotbul.setPosition(shotgunicon.getWidth()+400, 430);

									healthtext = new Text(360, 770, resourcesManager.gameFont, "Health", new TextOptions(HorizontalAlign.CENTER), vbom);
									healthtext.setScale(0.5f);

									xptext = new Text(120, 770, resourcesManager.gameFont, "XP", new TextOptions(HorizontalAlign.CENTER), vbom);
									xptext.setScale(0.5f);

									//Layer 6

									mFace = new Face(380,445, resourcesManager.face_region, vbom);
									layerSix.attachChild(mFace);

									// Countdown sprites, hidden until startCountdown's thread
									// reveals them in turn.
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

									// Every touchable sprite is registered here, including the
									// pickups still parked off screen.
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
									// Children draw in attach order, so each frame is attached
									// after its bar and drawn over it.
									layerSix.attachChild(healthbar);
									layerSix.attachChild(healthkader);
									layerSix.attachChild(healthtext);
									layerSix.attachChild(xpbar);
									layerSix.attachChild(xpkader);
									layerSix.attachChild(xptext);
									layerSix.attachChild(leveltext);
									layerSix.attachChild(cross);
									// As a child, the dot stays centred on the cross as the stick
									// moves it.
									cross.attachChild(crossdot);
									layerSix.attachChild(shoot);
									layerSix.attachChild(bulletpistol);
									layerSix.attachChild(bulletshotgun);
									layerSix.attachChild(pause);
									layerSix.attachChild(buyammo);

									// Pickups sit on layerFive with the zombies, below the HUD
									// layer.
									layerFive.attachChild(ammoPistol);
									layerFive.attachChild(ammoShotgun);
									layerFive.attachChild(ammoPistol2);
									layerFive.attachChild(ammoShotgun2);
									layerFive.attachChild(coin);
									layerFive.attachChild(life);
	}




	/**
	 * Six layers attached in order, so each draws over the one before: wallpaper, background
	 * sprite, two layers this class leaves empty, zombies and effects, then HUD items. layerTwo
	 * gets the full 800 by 480 size at the screen centre and is registered as a touch area.
	 */
	private void createLayers() {

		layerOne = new Entity(); // background
		layerTwo = new Entity(); // background sprites
		layerTwo.setWidth(800);
		layerTwo.setHeight(480);
		layerTwo.setPosition(400, 240);
		registerTouchArea(layerTwo);
		layerThree = new Entity();
		layerFour = new Entity();
		layerFive = new Entity();
		layerSix = new Entity(); // HUD

		attachChild(layerOne);
		attachChild(layerTwo);
		attachChild(layerThree);
		attachChild(layerFour);
		attachChild(layerFive);
		attachChild(layerSix);
	}

	/**
	 * Centres the camera on the 800 by 480 play area.
	 */
	private void setCamera() {
		camera.setCenter(400, 240);
	}

	private void createBackground() {

		wallpaper = new Sprite(400, 240,  resourcesManager.wallpaper2_region, vbom);
		layerOne.attachChild(wallpaper);
	}

	/**
	 * Installs an empty camera HUD; disposeScene removes it.
	 */
	private void createHUD() {
		gameHUD = new HUD();
		camera.setHUD(gameHUD);
	}

	// ===========================================================
	// scene BackPressed
	// ===========================================================
	@Override
	public void onBackKeyPressed() {
		// The first press pauses and sets checkBackKey to 1. A press while it is 1, in the pause
		// menu, after the stage ends or after the pause button, saves XP, resets the shared health
		// to 100 and loads the menu. Other values do nothing.
		if (checkBackKey == 0) {
			pause.setVisible(false);
			layerSix.setVisible(false);
			layerFive.setVisible(false);
			setChildScene(pauseScene(),false, true, true);
			checkBackKey = 1;
		}
		else if(checkBackKey == 1) {
			UserData.getInstance().setPlayersXP(xp);
			health = 100;
			SceneManager.getInstance().loadMenuStage2(engine);
			camera.setCenter(400,240);

		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_STAGE1;
	}

	@Override
	public void disposeScene() {
		// Removes the HUD at once and does the detaching and disposal on the update thread so it
		// does not run in the middle of a frame; the icon touch areas are removed right away.
		camera.setHUD(null);

		engine.runOnUpdateThread(new Runnable() {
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
	// ===========================================================
	// PAUSESCREEN
	// ===========================================================
	private MenuScene pauseScene(){

		// Continue (ID 1) and menu (ID 2) sit on either side of x 400. The menu has no background
		// of its own, so the stage layers that stay visible show through behind it.
		MenuScene pauseGame = new MenuScene(camera);

		SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
				   	btnPlay.setPosition(420+btnPlay.getWidth()/2,140);
					pauseGame.addMenuItem(btnPlay);

		SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		   		   	btnMenu.setPosition(380-btnMenu.getWidth()/2,140);
					pauseGame.addMenuItem(btnMenu);


		gamepaused = new Text(400, 380, resourcesManager.gameFont, "Game paused", new TextOptions(HorizontalAlign.CENTER), vbom);
		gamepaused.setScale(2);
		pauseGame.attachChild(gamepaused);

		pauseGame.setBackgroundEnabled(false);
		pauseGame.setOnMenuItemClickListener(this);


		return pauseGame;
	}

	/**
	 * Game-over menu: reload (ID 3) and menu (ID 2) on either side of x 400.
	 */
	private MenuScene gameoverScene() {

		MenuScene gameoverGame = new MenuScene(camera);

		SpriteMenuItem btnReload = new SpriteMenuItem(3, resourcesManager.reload_region, vbom);
		btnReload.setPosition(420+btnReload.getWidth()/2,110);
		gameoverGame.addMenuItem(btnReload);

		SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		btnMenu.setPosition(380-btnMenu.getWidth()/2,110);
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

	private MenuScene completeScene() {

		// Set first so the back key leaves for the menu instead of pausing once the stage is
		// complete.
		checkBackKey = 1;

		final MenuScene levelcompleteGame = new MenuScene(camera);

		SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);
		btnPlay.setPosition(460+btnPlay.getWidth()/2,140);
		levelcompleteGame.addMenuItem(btnPlay);

		SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);
		btnMenu.setPosition(340-btnMenu.getWidth()/2,140);
		levelcompleteGame.addMenuItem(btnMenu);

		SpriteMenuItem btnNext = new SpriteMenuItem(4, resourcesManager.next_region, vbom);
		btnNext.setPosition(400,140);
		levelcompleteGame.addMenuItem(btnNext);

		greatjob = new Text(400, 380, resourcesManager.gameFont, "Great job Soldier", new TextOptions(HorizontalAlign.CENTER), vbom);
		greatjob.setScale(2);
		levelcompleteGame.attachChild(greatjob);
		
		collectreward = new Text(400, 300, resourcesManager.gameFont, "Collect your reward", new TextOptions(HorizontalAlign.CENTER), vbom);
		collectreward.setScale(1);
		levelcompleteGame.attachChild(collectreward);
		
		// The reward coin pays 50 once: the first tap removes its touch area and hides it along
		// with the prompt.
		coinreward = new Sprite(400, 230, resourcesManager.coin_region, vbom){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())  {		
					
					UserData.getInstance().setMoney(50);
					resourcesManager.coin.play();
					
					levelcompleteGame.unregisterTouchArea(coinreward);
					setVisible(false);
					collectreward.setVisible(false);
				}
				return true;
			};};
		coinreward.setScale(0.5f);		
		// Registered on the menu scene, which takes the touches while it is shown.
		levelcompleteGame.registerTouchArea(coinreward);
		levelcompleteGame.attachChild(coinreward);
			
		
		
		// setStage is called only when getStage reports 2.
		if (UserData.getInstance().getStage() == 2) {
			UserData.getInstance().setStage();
		}


		levelcompleteGame.setBackgroundEnabled(false);
		levelcompleteGame.setOnMenuItemClickListener(this);

		return levelcompleteGame;
	}
	// ===========================================================
	// onMenu
	// ===========================================================
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Routes menu buttons by ID, acting only while a child scene is shown; unknown IDs return
		// false so the click is not consumed.
		switch(pMenuItem.getID()) {

		// Continue closes the menu, shows the layers and pause button, puts the stick back and
		// rearms the back key. After the stage ends this resumes play with time at 0 and the
		// countdown handler already unregistered.
		case 1:
			if(hasChildScene()) {
				clearChildScene();
				pause.setVisible(true);
				layerSix.setVisible(true);
				layerFive.setVisible(true);
				setChildScene(mController);

				checkBackKey = 0;
			}

			break;

		// Leaving sets the static health back to 100 because it outlives this scene.
		case 2: // MENU BUTTON
			if(hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().loadMenuStage2(engine);
				camera.setCenter(400,240);
			}

			break;

		// Reload saves XP and rebuilds the stage through SceneManager's reloadStage2.
		case 3: // RELOAD
			if(hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				SceneManager.getInstance().reloadStage2(engine);
				health = 100;
			}
			break;

		// Next saves XP, resets health and moves on through load2to3.
		case 4: // NEXT LEVEL
			if(hasChildScene()) {
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().load2to3(engine);
			}
			break;

		default:
			return false;
		}		
		return true;

	}
}
