/*
 * Runs one two-minute shooting stage on an AndEngine scene. A countdown thread shows the numbered
 * sprites and then, on the update thread, starts three timers: one spawns a random zombie every
 * two to five seconds, one spawns a bat every fourteen seconds, and one counts the 120 seconds
 * down to a completion menu. The player aims a crosshair with an analog stick and fires with a
 * touch button. Firing raises the shared flags shootInt and checkDamage for about 100 ms. During
 * that window each zombie's per-frame update tests the crosshair dot against itself, adds
 * bulletPower to its own damage, and on reaching its strength awards XP, drops a pickup and hides.
 * Static flags set through the static setters are polled each frame by a hidden sprite and turned
 * into fireballs and blood-frame overlays. Weapon switches and firing animations run on short
 * threads that park setWeapon at 5 until they finish.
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

public class Stage5 extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Player health is shared through static access, and 100 is full. The health bar draws it at
	 * two pixels per point. Leaving or reloading the stage writes 100 back, because a static value
	 * would otherwise carry into the next scene instance.
	 */
	public static float health = 100;	
	/**
	 * setMyShotCounter sets this to 1. The hart sprite's per-frame check turns it into a Fail2
	 * overlay through fail2(1) and then writes 0 back.
	 */
	public static int shotCounter = 0;
	/**
	 * Fireball request: 0 means none, and 1 or 2 picks the fireball kind. setMyFireballCounter
	 * fills it together with fireballX and fireballY, and the hart sprite consumes it at most once
	 * per frame.
	 */
	public static int fireballCounter = 0;
	/**
	 * A 1 set by setReachEnd makes the hart sprite show fail2(2); the sprite then clears the flag.
	 */
	private static int reachEnd = 0;
	/**
	 * A 1 shows the leach overlay through fail2(3). A 2 is only cleared. The hart sprite resets
	 * both to 0.
	 */
	private static int leachCounter = 0;
	/**
	 * Works like reachEnd: a 1 produces fail2(2) and is then cleared.
	 */
	private static int lostsoulCounter = 0;
	private static float fireballX;
	private static float fireballY;
	private Zombie1 mZombie1;
	private Zombie2 mZombie2;
	private Zombie3 mZombie3;
	private Zombie4 mZombie4;
	private Zombie5 mZombie5;
	private Zombie6 mZombie6;
	private Zombie7 mZombie7;
	private Zombie8 mZombie8;
	private ZombieBat mZombiebat;
	private Face mFace;
	private Fail fail;
	private Fail2 fail2;
	private FailLevelUp failLevelUp;
	private FailLeach failLeach;
	private FailHeal failHeal;
	private FailCoin failCoin;
	private HitBlood mHitBlood;
	private HitBloodRifle mHitBloodRifle;
	private HitBloodShotgun mHitBloodShotgun;
	private HitBloodShotgun mHitBloodShotgun2;
	private Fireball mFireball;
	private Fireball mFireball2;
	/**
	 * Current XP, starting from the value stored in UserData. The XP bar draws it at one pixel per
	 * point and levels the player up at 200. It is written back to UserData whenever the player
	 * leaves through the back key or a menu item.
	 */
	private float xp = UserData.getInstance().getPlayersXP();
	/**
	 * Damage each zombie kind must take before it dies; a zombie compares its own damage total
	 * with this value using >=. At level 1 a zombie1 needs ten pistol hits (power 1), but only
	 * four shotgun hits (power 3, giving 3, 6, 9, 12).
	 */
	private float zombie1strength = 10;
	private float zombie2strength = 11;
	private float zombie3strength = 12;
	private float zombie4strength = 13;
	private float zombie5strength = 14;
	private float zombie6strength = 16;
	private float zombie7strength = 15;
	private float zombie8strength = 13;
    /**
     * Any single hit kills a bat, because the lowest bulletPower in the table is 1.
     */
    private float zombiebatstrength = 1;
	/**
	 * Selected weapon: 1 pistol, 2 dual pistols, 3 shotgun, 4 the second shotgun. Animation and
	 * switch threads set it to 5 while they run. No case in shoot, the switch methods, useAmmo or
	 * the hit checks matches 5, so presses and hits are ignored until the thread restores a real
	 * weapon.
	 */
	private int setWeapon = 1;
	/**
	 * Hit window flag, 1 for about 100 ms after a fire press. Zombies test it every frame. A kill
	 * sets it back to 0 so the same shot cannot finish a second zombie.
	 */
	private int shootInt = 0;
	/**
	 * One-use damage token raised together with shootInt. The first doThis that sees 1 clears it
	 * and adds bulletPower, so a shot adds damage once even when it overlaps zombies for several
	 * frames.
	 */
	private int checkDamage = 0;
	/**
	 * Seconds left. The countdown handler removes one per second and completes the stage at 0.
	 */
	private int time = 120;
	private int switchint = 0;
	private int lastRand = 1;
	/**
	 * Alternates the second shotgun between a quick shot (1) and a shot followed by the reload
	 * animation (2).
	 */
	private int shotgun2count = 1;	
	/**
	 * 0 while playing. 1 while the pause or completion menu is up, which makes the next back press
	 * leave for the menu.
	 */
	private int checkBackKey = 0;
	/**
	 * Next z index for a spawned zombie. It counts down, so each new zombie sorts below the
	 * earlier ones and is drawn behind them.
	 */
	int zIndexZombie = 1000;
	/**
	 * Seconds until the next spawn: 5 before the first wave, then rerolled to 2 to 5 on every
	 * tick.
	 */
	private int timeInterval = 5;
	/**
	 * At a hit, posX/posY take the crosshair position and posXX/posYY the zombie position. The
	 * blood marks are placed at the midpoint of the two.
	 */
	private float posX;
	private float posY;
	private float posXX;
	private float posYY;
	float mHealth = Stage5.health;
	/**
	 * Shared by the pistol and the dual pistols. checkAmmo sets it from the bag size, and the
	 * pisbul text update caps it each frame.
	 */
	private int bulletsPistol;
	/**
	 * Shared by both shotguns and capped each frame by the shotbul text update.
	 */
	private int bulletsShotgun;
	private int kills;

	private Entity layerOne;
	private Entity layerTwo;
	private Entity layerThree;
	private Entity layerFour;
	private Entity layerFive;
	private Entity layerSix;
	private HUD gameHUD;
	private AnalogOnScreenControl mController;

	private Sprite layer;
	private Sprite coin;
	private Sprite safe;
	private Sprite one;
	private Sprite two;
	private Sprite three;
	private Sprite start;
	private Sprite bag;
	private Sprite life;
	private Sprite buyammo;
	private Sprite wallpaper;
	private Sprite border;
	private AnimatedSprite pistol;	
	private AnimatedSprite pistol2;	
	private AnimatedSprite pistol3;
	private AnimatedSprite shotgun;	
	private AnimatedSprite shotgun2;	
	private Sprite pistolicon;
	private Sprite pistolsicon;
	private Sprite shotgunicon;
	private Sprite shotgun2icon;
	private Sprite bulletpistol;
	private Sprite bulletshotgun;
	private Sprite pause;
	private Sprite shoot;
	private Sprite cross;
	private Sprite crossdot;
	private Sprite ammoPistol;
	private Sprite ammoShotgun;
	private Sprite ammoPistol2;
	private Sprite ammoShotgun2;
	private Sprite healthbar;
	private Sprite healthkader;
	private Sprite xpkader;
	private Sprite xpbar;
	private Sprite schaduw;
	private Sprite getready;
	private Sprite deadface;
	private Text pisbul;
	private Text shotbul;
	private Text leveltext;
	private Text youhavelost;
	private Text gamepaused;
	private Text healthtext;
	private Text xptext2;
	private Text xptext;
	private Text greatjob;
	private Text collectreward;
	private Text timeleft;
	private Text counter;
	private Vibrator vibrator;
	private Thread LevelTimer;
	/**
	 * FaseOneTimer spawns zombies, FlyBatTimer spawns bats and CountdownTimer counts the stage
	 * down; all three are registered on this scene.
	 */
	private TimerHandler FaseOneTimer;
	private TimerHandler FlyBatTimer;
	private TimerHandler CountdownTimer;
	private Sprite coinreward;

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------
	public static float getMyHealth() 
	{
		return health;	
	}

	/**
	 * Subtracts the argument rather than storing it, so a positive value is damage and a negative
	 * one heals. The life pickup passes -50, turning 60 into 110 before its handler clamps it to
	 * 100.
	 */
	public static void setMyHealth(float pHealth) 
	{
		health = health - pHealth;
	}

	public static int getMyShotCounter() 
	{
		return shotCounter;
	}

	/**
	 * Raises a flag rather than counting, so several calls before the next frame still give one
	 * overlay.
	 */
	public static void setMyShotCounter() 
	{	
		shotCounter = 1;
	}

	public static int getMyFireballCounter() 
	{
		return fireballCounter;
	}

	/**
	 * Stores the fireball's start point and kind. The hart sprite passes kind 0 to mark the
	 * request as handled.
	 */
	public static void setMyFireballCounter(float X, float Y, int soortvuurbal) 
	{	
		fireballCounter = soortvuurbal;
		fireballX = X;
		fireballY = Y;
	}
	public static int getReachEnd() 
	{
		return reachEnd;	
	}

	public static void setReachEnd() 
	{
		// The hart sprite writes 0 here directly after showing the overlay.
		reachEnd = 1;
	}
	public static int getLeachCounter() 
	{
		return leachCounter;	
	}

	public static void setLeachCounter(int i) 
	{
		leachCounter = i;
	}
	public static int getLostSoulCounter() 
	{
		return lostsoulCounter;	
	}

	public static void setLostSoulCounter() 
	{
		lostsoulCounter = 1;
	}

	//---------------------------------------------
	// WEAPON STRENGTH
	//---------------------------------------------	
	private float bulletPower;
	/**
	 * Sets bulletPower from the player's level and the weapon number. For levels 1 to 19 the table
	 * works out to 0.5 + 0.5 × level for the pistol, level + 1 for dual pistols and level + 2 for
	 * either shotgun; level 4 gives 2.5, 5 and 6. A level outside 1 to 19, or a weapon outside 1
	 * to 4, leaves bulletPower at its previous value. It must be called again after a level up or
	 * a weapon change, as the XP bar and the switch methods do.
	 */
	private void setWeaponPower(int weaponnumber)
	{
		switch(UserData.getInstance().getPlayersLevel())
		{

		case 1:
			if (weaponnumber == 1)
			{
				bulletPower = 1;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 2;
			}
			// Weapons 3 and 4 share one row, so changeToShotgun2 can pass 3 and still get the
			// second shotgun's power.
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 3;
			}
			break;
		case 2:
			if (weaponnumber == 1)
			{
				bulletPower = 1.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 3;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 4;
			}
			break;
		case 3:
			if (weaponnumber == 1)
			{
				bulletPower = 2;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 4;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 5;
			}
			break;
		case 4:
			if (weaponnumber == 1)
			{
				bulletPower = 2.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 5;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 6;
			}
			break;
		case 5:
			if (weaponnumber == 1)
			{
				bulletPower = 3;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 6;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 7;
			}
			break;
		case 6:
			if (weaponnumber == 1)
			{
				bulletPower = 3.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 7;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 8;
			}
			break;
		case 7:
			if (weaponnumber == 1)
			{
				bulletPower = 4;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 8;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 9;
			}
			break;
		case 8:
			if (weaponnumber == 1)
			{
				bulletPower = 4.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 9;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 10;
			}
			break;
		case 9:
			if (weaponnumber == 1)
			{
				bulletPower = 5;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 10;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 11;
			}
			break;

		case 10:
			if (weaponnumber == 1)
			{
				bulletPower = 5.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 11;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 12;
			}
			break;
		case 11:
			if (weaponnumber == 1)
			{
				bulletPower = 6;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 12;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 13;
			}
			break;
		case 12:
			if (weaponnumber == 1)
			{
				bulletPower = 6.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 13;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 14;
			}
			break;
		case 13:
			if (weaponnumber == 1)
			{
				bulletPower = 7;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 14;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 15;
			}
			break;
		case 14:
			if (weaponnumber == 1)
			{
				bulletPower = 7.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 15;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 16;
			}
			break;
		case 15:
			if (weaponnumber == 1)
			{
				bulletPower = 8;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 16;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 17;
			}
			break;
		case 16:
			if (weaponnumber == 1)
			{
				bulletPower = 8.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 17;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 18;
			}
			break;
		case 17:
			if (weaponnumber == 1)
			{
				bulletPower = 9;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 18;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 19;
			}
			break;
		case 18:
			if (weaponnumber == 1)
			{
				bulletPower = 9.5f;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 19;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 20;
			}
			break;
		case 19:
			if (weaponnumber == 1)
			{
				bulletPower = 10;
			}
			if (weaponnumber == 2)
			{
				bulletPower = 20;
			}
			if (weaponnumber == 3 || weaponnumber == 4)
			{
				bulletPower = 21;
			}
			break;
		}
	}
	/**
	 * Returns the stored power. The zombie doThis methods read the field directly when they add
	 * damage.
	 */
	private synchronized float getBulletPower() 
	{
		return bulletPower;
	}

	/**
	 * Adds XP for killing zombie kind zombienumber (1 to 8 from the create methods) at the given
	 * level; rewards shrink as the level rises. A zombie6 kill gives 35 at level 1, 15 at level 5
	 * and 0 from level 16 on. Levels outside 1 to 19 and unknown kinds add nothing. The total
	 * stays in the xp field until it is stored in UserData on exit.
	 */
	private void addXP(int zombienumber, int level)
	{

		switch(level)
		{

		case 1:
			if (zombienumber == 1)
			{
				xp = xp + 10;
			}
			if (zombienumber == 2)
			{
				xp = xp + 15;
			}
			if (zombienumber == 3)
			{
				xp = xp + 20;
			}
			if (zombienumber == 4)
			{
				xp = xp + 25;
			}
			if (zombienumber == 5)
			{
				xp = xp + 30;
			}
			if (zombienumber == 6)
			{
				xp = xp + 35;
			}
			if (zombienumber == 7)
			{
				xp = xp + 40;
			}
			if (zombienumber == 8)
			{
				xp = xp + 45;
			}
			if (zombienumber == 9)
			{
				xp = xp + 50;
			}
			break;


		case 2:
			if (zombienumber == 1)
			{
				xp = xp + 8;
			}
			if (zombienumber == 2)
			{
				xp = xp + 10;
			}
			if (zombienumber == 3)
			{
				xp = xp + 15;
			}
			if (zombienumber == 4)
			{
				xp = xp + 20;
			}
			if (zombienumber == 5)
			{
				xp = xp + 25;
			}
			if (zombienumber == 6)
			{
				xp = xp + 30;
			}
			if (zombienumber == 7)
			{
				xp = xp + 35;
			}
			if (zombienumber == 8)
			{
				xp = xp + 40;
			}
			if (zombienumber == 9)
			{
				xp = xp + 45;
			}
			break;

		case 3:
			if (zombienumber == 1)
			{
				xp = xp + 6;
			}
			if (zombienumber == 2)
			{
				xp = xp + 8;
			}
			if (zombienumber == 3)
			{
				xp = xp + 10;
			}
			if (zombienumber == 4)
			{
				xp = xp + 15;
			}
			if (zombienumber == 5)
			{
				xp = xp + 20;
			}
			if (zombienumber == 6)
			{
				xp = xp + 25;
			}
			if (zombienumber == 7)
			{
				xp = xp + 30;
			}
			if (zombienumber == 8)
			{
				xp = xp + 35;
			}
			if (zombienumber == 9)
			{
				xp = xp + 40;
			}
			break;

		case 4:
			if (zombienumber == 1)
			{
				xp = xp + 4;
			}
			if (zombienumber == 2)
			{
				xp = xp + 6;
			}
			if (zombienumber == 3)
			{
				xp = xp + 8;
			}
			if (zombienumber == 4)
			{
				xp = xp + 10;
			}
			if (zombienumber == 5)
			{
				xp = xp + 15;
			}
			if (zombienumber == 6)
			{
				xp = xp + 20;
			}
			if (zombienumber == 7)
			{
				xp = xp + 25;
			}
			if (zombienumber == 8)
			{
				xp = xp + 30;
			}
			if (zombienumber == 9)
			{
				xp = xp + 35;
			}
			break;

		case 5:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}
			if (zombienumber == 2)
			{
				xp = xp + 4;
			}
			if (zombienumber == 3)
			{
				xp = xp + 6;
			}
			if (zombienumber == 4)
			{
				xp = xp + 8;
			}
			if (zombienumber == 5)
			{
				xp = xp + 10;
			}
			if (zombienumber == 6)
			{
				xp = xp + 15;
			}
			if (zombienumber == 7)
			{
				xp = xp + 20;
			}
			if (zombienumber == 8)
			{
				xp = xp + 25;
			}
			if (zombienumber == 9)
			{
				xp = xp + 30;
			}
			break;


		case 6:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 4;
			}
			if (zombienumber == 3)
			{
				xp = xp + 5;
			}
			if (zombienumber == 4)
			{
				xp = xp + 6;
			}
			if (zombienumber == 5)
			{
				xp = xp + 8;
			}
			if (zombienumber == 6)
			{
				xp = xp + 10;
			}
			if (zombienumber == 7)
			{
				xp = xp + 15;
			}
			if (zombienumber == 8)
			{
				xp = xp + 20;
			}
			if (zombienumber == 9)
			{
				xp = xp + 25;
			}
			break;


		case 7:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}
			if (zombienumber == 2)
			{
				xp = xp + 3;
			}
			if (zombienumber == 3)
			{
				xp = xp + 4;
			}
			if (zombienumber == 4)
			{
				xp = xp + 6;
			}
			if (zombienumber == 5)
			{
				xp = xp + 7;
			}
			if (zombienumber == 6)
			{
				xp = xp + 9;
			}
			if (zombienumber == 7)
			{
				xp = xp + 10;
			}
			if (zombienumber == 8)
			{
				xp = xp + 15;
			}
			if (zombienumber == 9)
			{
				xp = xp + 20;
			}
			break;


		case 8:
			if (zombienumber == 1)
			{
				xp= xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 3;
			}
			if (zombienumber == 3)
			{
				xp = xp + 4;
			}
			if (zombienumber == 4)
			{
				xp = xp + 5;
			}
			if (zombienumber == 5)
			{
				xp = xp + 7;
			}
			if (zombienumber == 6)
			{
				xp = xp + 8;
			}
			if (zombienumber == 7)
			{
				xp = xp + 9;
			}
			if (zombienumber == 8)
			{
				xp = xp + 10;
			}
			if (zombienumber == 9)
			{
				xp = xp + 15;
			}
			break;


		case 9:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}
			if (zombienumber == 2)
			{
				xp = xp + 3;
			}
			if (zombienumber == 3)
			{
				xp = xp + 4;
			}
			if (zombienumber == 4)
			{
				xp = xp + 5;
			}
			if (zombienumber == 5)
			{
				xp = xp + 6;
			}
			if (zombienumber == 6)
			{
				xp = xp + 7;
			}
			if (zombienumber == 7)
			{
				xp = xp + 8;
			}
			if (zombienumber == 8)
			{
				xp = xp + 9;
			}
			if (zombienumber == 9)
			{
				xp = xp + 10;
			}
			break;
		case 10:
			if (zombienumber == 1){	
				xp = xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 2;
			}
			if (zombienumber == 3)
			{
				xp = xp + 3;
			}
			if (zombienumber == 4)
			{
				xp = xp + 4;
			}
			if (zombienumber == 5)
			{
				xp = xp + 5;
			}
			if (zombienumber == 6)
			{
				xp = xp + 6;
			}
			if (zombienumber == 7)
			{
				xp = xp + 7;
			}
			if (zombienumber == 8)
			{
				xp = xp + 8;
			}
			if (zombienumber == 9)
			{
				xp = xp + 9;
			}
			break;


		case 11:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 2;
			}
			if (zombienumber == 3)
			{
				xp = xp + 2;
			}
			if (zombienumber == 4)
			{
				xp = xp + 3;
			}
			if (zombienumber == 5)
			{
				xp = xp + 4;
			}
			if (zombienumber == 6)
			{
				xp = xp + 5;
			}
			if (zombienumber == 7)
			{
				xp = xp + 6;
			}
			if (zombienumber == 8)
			{
				xp = xp + 7;
			}
			if (zombienumber == 9)
			{
				xp = xp + 8;
			}
			break;


		case 12:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 2;
			}
			if (zombienumber == 3)
			{
				xp = xp + 2;
			}
			if (zombienumber == 4)
			{
				xp = xp + 2;
			}
			if (zombienumber == 5)
			{
				xp = xp + 3;
			}
			if (zombienumber == 6)
			{
				xp = xp + 4;
			}
			if (zombienumber == 7)
			{
				xp = xp + 5;
			}
			if (zombienumber == 8)
			{
				xp = xp + 6;
			}
			if (zombienumber == 9)
			{
				xp = xp + 7;
			}
			break;


		case 13:
			if (zombienumber == 1)
			{
				xp = xp + 2;
			}

			if (zombienumber == 2)
			{
				xp = xp + 2;
			}
			if (zombienumber == 3)
			{
				xp = xp + 2;
			}
			if (zombienumber == 4)
			{
				xp = xp + 2;
			}
			if (zombienumber == 5)
			{
				xp = xp + 2;
			}
			if (zombienumber == 6)
			{
				xp = xp + 3;
			}
			if (zombienumber == 7)
			{
				xp = xp + 4;
			}
			if (zombienumber == 8)
			{
				xp = xp + 5;
			}
			if (zombienumber == 9)
			{
				xp = xp + 6;
			}
			break;


		case 14:
			if (zombienumber == 1)
			{
				xp = xp + 1;
			}

			if (zombienumber == 2)
			{
				xp = xp + 1;
			}
			if (zombienumber == 3)
			{
				xp = xp + 1;
			}
			if (zombienumber == 4)
			{
				xp = xp + 1;
			}
			if (zombienumber == 5)
			{
				xp = xp + 2;
			}
			if (zombienumber == 6)
			{
				xp = xp + 2;
			}
			if (zombienumber == 7)
			{
				xp = xp + 3;
			}
			if (zombienumber == 8)
			{
				xp = xp + 4;
			}
			if (zombienumber == 9)
			{
				xp = xp + 5;
			}
			break;


		// From level 15 the weakest kinds give nothing, and at level 19 every kind gives 0, so XP
		// stops rising there.
		case 15:
			if (zombienumber == 1)
			{
				xp = xp + 0;
			}

			if (zombienumber == 2)
			{
				xp = xp + 0;
			}
			if (zombienumber == 3)
			{
				xp = xp + 0;
			}
			if (zombienumber == 4)
			{
				xp = xp + 0;
			}
			if (zombienumber == 5)
			{
				xp = xp + 0;
			}
			if (zombienumber == 6)
			{
				xp = xp + 1;
			}
			if (zombienumber == 7)
			{
				xp = xp + 2;
			}
			if (zombienumber == 8)
			{
				xp = xp + 3;
			}
			if (zombienumber == 9)
			{
				xp = xp + 4;
			}
			break;

		case 16:
			if (zombienumber == 1)
			{
				xp = xp + 0;
			}

			if (zombienumber == 2)
			{
				xp = xp + 0;
			}
			if (zombienumber == 3)
			{
				xp = xp + 0;
			}
			if (zombienumber == 4)
			{
				xp = xp + 0;
			}
			if (zombienumber == 5)
			{
				xp = xp + 0;
			}
			if (zombienumber == 6)
			{
				xp = xp + 0;
			}
			if (zombienumber == 7)
			{
				xp = xp + 1;
			}
			if (zombienumber == 8)
			{
				xp = xp + 2;
			}
			if (zombienumber == 9)
			{
				xp = xp + 3;
			}
			break;


		case 17:
			if (zombienumber == 1)
			{
				xp = xp + 0;
			}

			if (zombienumber == 2)
			{
				xp = xp + 0;
			}
			if (zombienumber == 3)
			{
				xp = xp + 0;
			}
			if (zombienumber == 4)
			{
				xp = xp + 0;
			}
			if (zombienumber == 5)
			{
				xp = xp + 0;
			}
			if (zombienumber == 6)
			{
				xp = xp + 0;
			}
			if (zombienumber == 7)
			{
				xp = xp + 0;
			}
			if (zombienumber == 8)
			{
				xp = xp + 1;
			}
			if (zombienumber == 9)
			{
				xp = xp + 2;
			}
			break;


		case 18:
			if (zombienumber == 1)
			{
				xp = xp + 0;
			}

			if (zombienumber == 2)
			{
				xp = xp + 0;
			}
			if (zombienumber == 3)
			{
				xp = xp + 0;
			}
			if (zombienumber == 4)
			{
				xp = xp + 0;
			}
			if (zombienumber == 5)
			{
				xp = xp + 0;
			}
			if (zombienumber == 6)
			{
				xp = xp + 0;
			}
			if (zombienumber == 7)
			{
				xp = xp + 0;
			}
			if (zombienumber == 8)
			{
				xp = xp + 0;
			}
			if (zombienumber == 9)
			{
				xp = xp + 1;
			}
			break;


		case 19:
			if (zombienumber == 1)
			{
				xp = xp + 0;
			}

			if (zombienumber == 2)
			{
				xp = xp + 0;
			}
			if (zombienumber == 3)
			{
				xp = xp + 0;
			}
			if (zombienumber == 4)
			{
				xp = xp + 0;
			}
			if (zombienumber == 5)
			{
				xp = xp + 0;
			}
			if (zombienumber == 6)
			{
				xp = xp + 0;
			}
			if (zombienumber == 7)
			{
				xp = xp + 0;
			}
			if (zombienumber == 8)
			{
				xp = xp + 0;
			}
			if (zombienumber == 9)
			{
				xp = xp + 0;
			}
			break;				

		}
	}


	//---------------------------------------------
	// CHECK XP
	//---------------------------------------------
	private void checkXP()
	{
		// Builds the XP display: a hidden debug text, the frame xpkader, and the bar xpbar, whose
		// per-frame update also handles levelling up. createObstacles attaches the two sprites, so
		// this must run before it. The long initial string sets how many characters the Text can
		// hold, and the debug line has to fit in that.
		xptext2 = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz 0123456789", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				// Rebuilt every frame even though hidden. It lists xp, bulletPower and the first
				// two zombie strengths.
				xptext2.setText("xp: " + xp + " - bp: " + bulletPower + " - z1: " + zombie1strength + " - z2: " + zombie2strength);
			}
		};
		xptext2.setVisible(false);
		xptext2.setScale(0.7f);
		xptext2.setPosition(250, 420);
		layerFive.attachChild(xptext2);


		xpkader = new Sprite(320, 460, resourcesManager.healthkader_region, vbom);
		xpkader.setWidth(200);
		// Width 200 with the X anchor at 0 puts the frame's left edge at x 120. The bar is placed
		// at the same point and grows rightward from it.
		xpkader.setPosition(320 - xpkader.getWidth(), 460);
		xpkader.setAnchorCenterX(0);
		xpkader.setScale(1.1f);

		xpbar = new Sprite(320, 460, resourcesManager.xp_region, vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				// LEVEL UP WHEN THE XP BAR IS FULL
				xpbar.setWidth(xp);				
				// At 200 XP the bar is full, and all of these happen: the level rises; XP restarts
				// at 0 and any excess is dropped, so 195 + 15 gives 0, not 10; health refills;
				// each ammo count gains 20 before the bag cap cuts it back; the level-up overlay
				// and sound play; 50 money is added; bulletPower is recomputed for the new level
				// with the current weapon.
				if (xp >= 200)
				{
					xp = 0;
					UserData.getInstance().setPlayersLevel();
					UserData.getInstance().setXPFactor(-0.05f);
					health = 100;
					
					bulletsShotgun = bulletsShotgun + 20;
					bulletsPistol = bulletsPistol + 20;
					
					fail2(0);
					resourcesManager.levelup.play();
					UserData.getInstance().setMoney(50);
					UserData.getInstance().resetPlayersXP();
					setWeaponPower(setWeapon);
				}
			}
		};
		xpbar.setPosition(320 - xpkader.getWidth(), 460);
		xpbar.setAnchorCenterX(0);
		xpbar.setScale(1.1f);
	}

	//---------------------------------------------
	// LOAD/UNLOAD SCENE
	//---------------------------------------------
	@Override
	public void createScene() 
	{
		// The order matters. The layers must exist before anything attaches to them. checkXP must
		// create the XP sprites before createObstacles attaches them. The countdown comes last
		// because its thread shows sprites that createObstacles builds. The hart's per-frame code
		// also uses mFace and buyammo, which createObstacles creates afterwards.
		UserData.getInstance().setCurrentLevel(5);
		// Starts with the pistol's power, matching setWeapon's initial value of 1.
		setWeaponPower(1);
		// Used by the fire button for a 30 ms buzz on each press.
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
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
	 * Fills both ammo counts from the bag size: 20 rounds for bag 0 plus 10 per bag step, up to
	 * 100 at bag 8. Any other bag value leaves both counts at 0. The same amounts are the caps
	 * that the pisbul and shotbul texts enforce each frame.
	 */
	private void checkAmmo()
	{
		if(UserData.getInstance().mBag == 0)
		{
			bulletsPistol = 20;
			bulletsShotgun = 20;
		}		
		else if(UserData.getInstance().mBag == 1)
		{
			bulletsPistol = 30;
			bulletsShotgun = 30;
		}
		else if(UserData.getInstance().mBag == 2)
		{
			bulletsPistol = 40;
			bulletsShotgun = 40;
		}
		else if(UserData.getInstance().mBag == 3)
		{
			bulletsPistol = 50;
			bulletsShotgun = 50;
		}
		else if(UserData.getInstance().mBag == 4)
		{
			bulletsPistol = 60;
			bulletsShotgun = 60;
		}
		else if(UserData.getInstance().mBag == 5)
		{
			bulletsPistol = 70;
			bulletsShotgun = 70;
		}
		else if(UserData.getInstance().mBag == 6)
		{
			bulletsPistol = 80;
			bulletsShotgun = 80;
		}
		else if(UserData.getInstance().mBag == 7)
		{
			bulletsPistol = 90;
			bulletsShotgun = 90;
		}
		else if(UserData.getInstance().mBag == 8)
		{
			bulletsPistol = 100;
			bulletsShotgun = 100;
		}
	}
	private void createController()
	{
		// The stick sits at 90,150 and reports changes about every 0.01 s. On each report the
		// crosshair moves six pixels per unit of stick deflection on each axis.
		mController = new AnalogOnScreenControl(90, 150, camera, resourcesManager.controlerBase_region, resourcesManager.controlerKnob_region, 0.01f, vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener() 
		{
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}

			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) 
			{
				cross.setPosition(cross.getX() + (pValueX * 6), cross.getY() + (pValueY * 6));				
				// Keeps the crosshair inside x 20 to 780 and y 150 to 400, below the HUD row at y
				// 420 to 460.
				if(cross.getY() > 400)
				{
					cross.setY(400);
				}

				if(cross.getY() < 150)
				{
					cross.setY(150);
				}

				if(cross.getX() < 20)
				{
					cross.setX(20);
				}

				if(cross.getX() > 780)
				{
					cross.setX(780);
				}
			}
		});
		mController.refreshControlKnobPosition();
		mController.setScale(0.9f);
		// The stick is the stage's child scene. The pause, game-over and completion menus replace
		// it, and menu item 1 puts it back.
		setChildScene(mController);
	}

	//---------------------------------------------
	// STAGE INDEPDENT METHODS
	//---------------------------------------------
	private void startCountdown()
	{
		// Runs the countdown on its own thread so the sleeps do not hold up the engine. It waits 2
		// s, then shows "get ready", then three, two, one and start at 1.2 s each, so play begins
		// about 8 s after the scene is created.
		Thread Timer = new Thread()
		{			       
			public void run() 
			{				
				try 
				{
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

				} 
				catch (InterruptedException e) 
				{
					// An interrupt here ends the countdown without starting the game.
					e.printStackTrace();
				}
			}
		};
		Timer.start();	
	}

	private void startTimer(){

		// Fixed label; its initial text also sets its character capacity.
		timeleft = new Text(50, 460, resourcesManager.gameFont, "Time: ", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);				
			}
		};
		timeleft.setText("Time: ");
		timeleft.setScale(0.7f);
		timeleft.setPosition(190, 420);
		layerFive.attachChild(timeleft);		

		// The long initial text gives the counter far more room than the three digits of 120 need.
		counter = new Text(50, 460, resourcesManager.gameFont, "0123456789-abcdefghijklmnopqrstuvwxyz ", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
			}
		};		

		counter.setText(""+time);
		counter.setScale(0.7f);
		counter.setPosition(280, 420);
		layerFive.attachChild(counter);	

		// Fires every second. Starting at 120, the stage completes two minutes after play begins.
		// The menus are set with modal update, which stops this scene's handlers while a menu is
		// up, so paused time is not counted.
		CountdownTimer = new TimerHandler(1, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				time=time - 1;
				counter.setText(""+time);
				if(time == 0)
				{
					// Unregistered first so the count stops at 0 instead of going on past it.
					unregisterUpdateHandler(CountdownTimer);
					// The menu is set without modal draw, so the stage would still be drawn under
					// it unless these layers are hidden.
					layerSix.setVisible(false);
					layerFive.setVisible(false);
					setChildScene(completeScene(), false, true, true);			
				}
			}
		});

		registerUpdateHandler(CountdownTimer);
	}

	/**
	 * Spawning starts only after the countdown. The first zombie appears 5 s later and the first
	 * bat 14 s later.
	 */
	private void startGame(){

		faseOne(); // battle
		flyBat();			
	}

	private void test()
	{
		// Registers a repeating 2 s timer that spawns only zombie1.
		TimerHandler timer = new TimerHandler(2, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{					
				createZombie1();
			}
		});					
		registerUpdateHandler(timer);
	}

	private void faseOne()
	{
		FaseOneTimer = new TimerHandler(timeInterval, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{					
				//Create rnd-number and randomintervals
				Random mRandom = new Random();
				// nextInt(4) + 2 gives 2, 3, 4 or 5 seconds. The new period applies to the wait
				// that follows this tick.
				timeInterval = mRandom.nextInt((5 - 2) + 1) + 2;
				FaseOneTimer.setTimerSeconds(timeInterval);
				// Create rnd-Zombie
				Random generator = new Random();
				// Each of the eight kinds is equally likely; case n spawns zombie n + 1.
				int x = generator.nextInt(8);
				switch(x)
				{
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
				case 5: 				 					
					createZombie6();
					break;
				case 6: 								
					createZombie7();	
					break;
				case 7: 								
					createZombie8();	
					break;
				}					
			}
		});
		registerUpdateHandler(FaseOneTimer);
	}

	private void flyBat()
	{
		FlyBatTimer = new TimerHandler(14, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{				 							
				// Starts the bat at x 1; the second argument, 1, is passed on unchanged.
				createZombieBat(1, 1);				
			}
		});
		registerUpdateHandler(FlyBatTimer); 
	}

	private void dropPisBullets(final float x, final float y){

		// Only a draw of 1 drops ammo, so about one pistol kill in four leaves a pickup. The
		// single ammoPistol sprite is reused, so a new drop moves whatever was already showing.
		int i = new Random().nextInt(4);
		switch(i)
		{				

		case 1:			
			ammoPistol.setScale(0.5f);				
			ammoPistol.setPosition(x, y);

			DelayModifier waitmodifier = new DelayModifier(3) 
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);
					ammoPistol.setPosition(-100, -100);					
				}            
			};

			// The delay runs on the scene, not on the sprite. After 3 s it moves the pickup
			// off-screen to -100,-100 whether or not it was collected.
			registerEntityModifier(waitmodifier); 	
			break;
		}
	}

	private void dropShotBullets(final float x, final float y){

		// The same one-in-four chance for shotgun kills, using the ammoShotgun sprite.
		int i = new Random().nextInt(4);
		switch(i)
		{				

		case 1:			
			ammoShotgun.setScale(0.5f);				
			ammoShotgun.setPosition(x, y);

			DelayModifier waitmodifier = new DelayModifier(3) 
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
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

	//---------------------------------------------
	// ADAPTIVE METHODS
	//---------------------------------------------
	public void fail2(int mNumber)
	{				
		// First updates the portrait for the current health, then adds the overlay chosen by
		// mNumber: 0 level up, 1 Fail2, 2 Fail, 3 leach, 4 heal, 5 coin. Other numbers only update
		// the portrait. At 1 or below, tile 25 stays fixed. Otherwise the first band health falls
		// into shows a still tile, then 0.6 s later loops four frames at 800 ms each. For example,
		// health 55 is in the 60 band, so tile 14 shows, then frames 10 to 13 loop. Health above
		// 100 matches no band and leaves the portrait as it was.
		if(health <= 1)
		{
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(25);
		}

		else if(health <= 20)
		{
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(24);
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
		else if(health <= 40)
		{
			mFace.stopAnimation();
			mFace.setCurrentTileIndex(19);
			DelayModifier waitmodifier = new DelayModifier(0.6f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// The array covers tiles 0 to 25, and only the four frames of this band get a
					// duration.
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
		else if(health <= 60)
		{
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
		else if(health <= 80)
		{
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
		else if(health <= 100)
		{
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

		switch(mNumber)
		{
		case 0:			
			// Each call creates a new overlay entity; the field keeps only the latest one.
			failLevelUp = new FailLevelUp(400, 240, resourcesManager.bloodframelevelup_region, vbom);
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
			failLeach = new FailLeach(400, 240, resourcesManager.bloodframeleach_region, vbom);
			layerFive.attachChild(failLeach);	
			break;

		case 4:
			failHeal = new FailHeal(400, 240, resourcesManager.bloodframeheal_region, vbom);
			layerFive.attachChild(failHeal);	
			break;

		case 5:
			failCoin = new FailCoin(400, 240, resourcesManager.bloodframecoin_region, vbom);
			layerFive.attachChild(failCoin);	
			break;
		}
	}

	//---------------------------------------------
	// HIT
	//---------------------------------------------
	private void hitPistol(float crossY){		
		// Adds the pistol's blood mark halfway between the crosshair and the zombie, scaled by the
		// crosshair height passed in. The stick keeps the crosshair between y 150 and 400, so y
		// 300 gives scale 1 and y 380 gives 0.7; the 500 branch applies only to larger values.
		// setWeapon is set to 1, the value the caller already checked.
		setWeapon = 1;
		HitBlood hitBlood = new HitBlood(posX, posY, resourcesManager.hitpistol_region, vbom)
		{			
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				bloodFade();
			}
		};
		hitBlood.setPosition((posX + posXX)/2, (posY + posYY)/2);		
		if(crossY >= 500)
		{
			hitBlood.setScale(0.3f);		
		}
		if(crossY <= 350)
		{
			hitBlood.setScale(1f);											
		}
		else if(350 < crossY && crossY < 500)
		{
			hitBlood.setScale(.7f);											
		}		

		layerFive.attachChild(hitBlood);
		mHitBlood = hitBlood;
	}

	private void hitPistols(float crossY){		
		// Same as hitPistol, with the dual-pistol mark and weapon 2.
		setWeapon = 2;
		HitBloodRifle hitBloodRifle = new HitBloodRifle(posX, posY, resourcesManager.hitrifle_region, vbom)
		{			
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				bloodFade();
			}
		};
		hitBloodRifle.setPosition((posX + posXX)/2, (posY + posYY)/2);

		if(crossY >= 500)
		{
			hitBloodRifle.setScale(0.3f);		
		}
		if(crossY <= 350)
		{
			hitBloodRifle.setScale(1f);											
		}
		else if(350 < crossY && crossY < 500)
		{
			hitBloodRifle.setScale(.7f);											
		}		

		layerFive.attachChild(hitBloodRifle);
		mHitBloodRifle = hitBloodRifle;
	}

	private void hitShotgun(float crossY){
		// The shotgun mark is drawn smaller: 0.7 up to y 350 and 0.5 above it.
		setWeapon = 3;
		HitBloodShotgun hitBloodShotgun = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region, vbom)
		{			
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				bloodFade();
			}
		};
		hitBloodShotgun.setPosition((posX + posXX)/2, (posY + posYY)/2);

		if(crossY >= 500)
		{
			hitBloodShotgun.setScale(0.3f);		
		}
		if(crossY <= 350)
		{
			hitBloodShotgun.setScale(.7f);											
		}
		else if(350 < crossY && crossY < 500)
		{
			hitBloodShotgun.setScale(.5f);											
		}		

		layerFive.attachChild(hitBloodShotgun);
		mHitBloodShotgun = hitBloodShotgun;
	}

	private void hitShotgun2(float crossY){
		// Identical to hitShotgun, except that it records weapon 4 and keeps its mark in its own
		// field.
		setWeapon = 4;
		HitBloodShotgun hitBloodShotgun2 = new HitBloodShotgun(posX, posY, resourcesManager.hitshotgun_region, vbom)
		{			
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				bloodFade();
			}
		};

		hitBloodShotgun2.setPosition((posX + posXX)/2, (posY + posYY)/2);

		if(crossY >= 500)
		{
			hitBloodShotgun2.setScale(0.3f);		
		}
		if(crossY <= 350)
		{
			hitBloodShotgun2.setScale(0.7f);											
		}
		else if(350 < crossY && crossY < 500)
		{
			hitBloodShotgun2.setScale(.5f);											
		}		

		layerFive.attachChild(hitBloodShotgun2);
		mHitBloodShotgun2 = hitBloodShotgun2;
	}

	//---------------------------------------------
	// AMMO
	//---------------------------------------------
	private void useAmmo(int weapon)
	{
		// Called by the fire button right after the shot thread starts, so rounds are taken at
		// once. Dual pistols spend two pistol rounds, which is why their fire branch asks for at
		// least 2; the other weapons spend one. Weapon 5 spends nothing.
		switch(weapon)
		{
		case 1: 
			bulletsPistol = bulletsPistol - 1;
			break;
		case 2: 
			bulletsPistol = bulletsPistol - 1;
			bulletsPistol = bulletsPistol - 1;
			break;
		case 3: 
			bulletsShotgun = bulletsShotgun - 1;
			break;
		case 4: 
			bulletsShotgun = bulletsShotgun - 1;
			break;
		}
	}

	//---------------------------------------------
	// SHOOT
	//---------------------------------------------
	private void shoot()
	{
		// Plays the current weapon's firing animation on its own thread, holding setWeapon at 5
		// meanwhile so the next press and late hits are ignored. The pistol takes about 330 ms and
		// the dual pistols about 260 ms with two shot sounds. The shotgun takes about 1.28 s
		// including the reload. The second shotgun alternates between a 180 ms shot and a 1.4 s
		// shot with reload.
		switch(setWeapon)
		{					
		case 1:
			Thread pistolTimer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						pistol.setCurrentTileIndex(1);
						sleep(40); 
						resourcesManager.gun1.play();
						pistol.setCurrentTileIndex(2);
						sleep(40); 
						pistol.setCurrentTileIndex(3);
						sleep(50); 
						pistol.setCurrentTileIndex(0);					
						// The closing 200 ms keeps the weapon locked after the last frame, which
						// limits the pistol to about three shots per second.
						sleep(200); 
						setWeapon = 1;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			pistolTimer.start();			
			break;

		case 2:			
			Thread pistolsTimer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{						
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
						// The dual pistols restore the weapon right after the second pistol's last
						// frame, with no extra pause.
						setWeapon = 2;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			pistolsTimer.start();							
			break;

		case 3:
			Thread shotgunTimer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						shotgun.setCurrentTileIndex(1);
						sleep(40); 
						resourcesManager.gun3.play();
						shotgun.setCurrentTileIndex(2);
						sleep(40); 
						shotgun.setCurrentTileIndex(1);
						sleep(50); 
						shotgun.setCurrentTileIndex(0);
						// The 500 ms before the reload frames is part of the lock, so a shotgun
						// shot cannot be repeated until the reload animation ends.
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
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			shotgunTimer.start();							
			break;

		case 4:
			// Because shotgun2count alternates, every second shot with this weapon includes the
			// reload.
			if(shotgun2count == 1)
			{
				Thread shotgun2Timer = new Thread()
				{			       
					public void run() 
					{				
						try 
						{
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
							// Set before the weapon is restored, so the next press already sees
							// the reload turn.
							shotgun2count = 2;
							setWeapon = 4;
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
				};
				shotgun2Timer.start();				
			}

			else if(shotgun2count == 2)
			{
				Thread sniperTimer = new Thread()
				{			       
					public void run() 
					{				
						try 
						{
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
							// Back to the quick shot for the next press.
							shotgun2count = 1;
							setWeapon = 4;
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
				};
				sniperTimer.start();				
			}
			break;

		}
	}

	//---------------------------------------------
	// SWITCH WEAPON
	//---------------------------------------------
	private void changeToPistol(){		
		// Lowers the current weapon sprite from its rest height to -100 over 0.7 s and waits. It
		// then raises the pistol from -100 to 190, waits 0.8 s, and only then sets the pistol's
		// power and weapon number. Rest heights are 190 for the pistols, 220 for the shotgun and
		// 155 for the second shotgun. For those 1.5 s setWeapon is 5, which no case matches, so
		// another switch or a shot is ignored. Choosing the weapon already held does nothing.
		switch(setWeapon)
		{		
		case 1:			
			break;
		case 2:
			Thread timer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						// Both dual-pistol sprites go down together, since weapon 2 is drawn with
						// two sprites.
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, 190,-100));
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol.registerEntityModifier(modifier2);
						sleep(800); 
						// The power is set only after the animation; until then setWeapon is 5 and
						// no hit can register.
						setWeaponPower(1);
						setWeapon = 1;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer.start();								
			break;
		case 3:
			Thread timer2 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 220,-100); 
						shotgun.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(1);
						setWeapon = 1;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer2.start();			
			break;

		case 4:
			Thread timer3 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 155,-100); 
						shotgun2.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(1);
						setWeapon = 1;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer3.start();			
			break;
		}
	}

	/**
	 * Same pattern as changeToPistol, but it raises both dual-pistol sprites to 190 and sets power
	 * row 2.
	 */
	private void changeToRifle(){
		switch(setWeapon)
		{		
		case 1:
			Thread timer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, -100,190));
						sleep(800); 
						setWeaponPower(2);
						setWeapon = 2;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer.start();						
			break;
		case 2:			
			break;
		case 3:
			Thread timer2 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 220,-100); 
						shotgun.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, -100,190));
						sleep(800); 
						setWeaponPower(2);
						setWeapon = 2;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer2.start();
			break;

		case 4:
			Thread timer3 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 155,-100); 
						shotgun2.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,190); 
						pistol2.registerEntityModifier(modifier2);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, -100,190));
						sleep(800); 
						setWeaponPower(2);
						setWeapon = 2;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer3.start();			
			break;			
		}
	}

	/**
	 * Same pattern, raising the shotgun to 220 and setting power row 3.
	 */
	private void changeToShotgun(){
		switch(setWeapon)
		{		
		case 1:
			Thread timer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,220); 
						shotgun.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 3;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer.start();					
			break;
		case 2:
			Thread timer2 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, 190,-100));
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,220); 
						shotgun.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 3;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer2.start();			
			break;
		case 3:			
			break;
		case 4:
			Thread timer3 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 155,-100); 
						shotgun2.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,220); 
						shotgun.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 3;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer3.start();			
			break;
		}
	}

	/**
	 * Same pattern, raising the second shotgun to 155. Its power comes from row 3, which holds the
	 * same values as weapon 4.
	 */
	private void changeToShotgun2(){
		switch(setWeapon)
		{		
		case 1:
			Thread timer = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,155); 
						shotgun2.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 4;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer.start();					
			break;
		case 2:
			Thread timer2 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 190,-100); 
						pistol2.registerEntityModifier(modifier);
						pistol3.registerEntityModifier(new MoveYModifier(.7f, 190,-100));
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,155); 
						shotgun2.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 4;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer2.start();			
			break;
		case 3:				
			Thread timer3 = new Thread()
			{			       
				public void run() 
				{				
					try 
					{
						setWeapon = 5;
						MoveYModifier modifier = new MoveYModifier(.7f, 220,-100); 
						shotgun.registerEntityModifier(modifier);
						sleep(700); 
						// RETURN
						MoveYModifier modifier2 = new MoveYModifier(.7f, -100,155); 
						shotgun2.registerEntityModifier(modifier2);
						sleep(800); 
						setWeaponPower(3);
						setWeapon = 4;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			};
			timer3.start();			
			break;
		case 4:			
			break;
		}

	}

	//---------------------------------------------
	// ZOMBIES
	//---------------------------------------------
	private void createZombie1()
	{
		// Spawns a zombie1 at 400,400 as an anonymous subclass with its own damage total and a
		// checkUpdate flag that becomes 1 once it is killed. Each frame it hides if the player's
		// health is gone. During a shot window it tests the crosshair dot against itself; on a hit
		// it places the weapon's blood mark and runs doThis, which applies damage once per shot
		// and handles the kill. It joins layerFive with the next z index, and the layer is
		// re-sorted.
		Zombie1 zombie1 = new Zombie1(400, 400, resourcesManager.zombie1_region, vbom)
		{			
			float damage = 0;
			int checkUpdate = 0;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				
				// When the player's health runs out, every zombie hides and stops its own updates.
				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}				

				// HIT BY SHOOT
				if(shootInt == 1)
				{
					// checkUpdate blocks hits on a zombie that is already dead but still shown
					// during the 1.5 s before it hides.
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{	
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						// These fields are shared; whichever zombie registers a hit overwrites
						// them, and the hit methods read them straight after.
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						// The fire button has already taken this shot's rounds, so a hit
						// registers even when none are left.
						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();		
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}						
					}
				}
			}

			private void doThis() 
			{
				// Only zombie1 adds this range test: the crosshair may be at most 50 right of and
				// 50 above the zombie's position. A crosshair at x 430 against a zombie at 400
				// passes (30), but 460 fails (60), and that shot deals no damage. A negative
				// difference always passes, because the differences are not taken as absolute
				// values.
				if((cross.getX() - getX()) <= 50 && (cross.getY() - getY()) <= 50)
				{
					if(checkDamage == 1)
					{
						checkDamage = 0;
						// checkDamage is shared by all zombies, so only the first zombie to reach
						// this point during a shot takes its damage. Bullet power is added whole:
						// pistol power 1.5 gives 1.5, 3, 4.5 after three hits.
						damage = damage + bulletPower;
					}
					// Kill: clearing shootInt stops other zombies from using this shot,
					// checkUpdate blocks more hits, and XP for kind 1 is added at the current
					// level. Hits require setWeapon 1 to 4, so the choice below matches the firing
					// weapon: pistol kills may drop pistol ammo and shotgun kills shotgun ammo.
					if(damage >= zombie1strength) 
					{						
						shootInt = 0;
						checkUpdate = 1;
						addXP(1, UserData.getInstance().getPlayersLevel());						
						isTouched(setWeapon);
						if(setWeapon == 1 || setWeapon == 2){
							dropPisBullets(getX(), getY());
						}
						else
						{
							dropShotBullets(getX(), getY());		
						}					
						Thread Timer = new Thread()
						{			       
							public void run() 
							{				
								try 
								{
									sleep(1500); 
									setVisible(false);
									setIgnoreUpdate(true);									
								} 
								catch (InterruptedException e) 
								{
									e.printStackTrace();
								}
							}
						};
						Timer.start();

						// Counts the kills made in this stage, bats included.
						kills++;
					}
				}
			}			
		};

		// Attached before its z index is set; sortChildren then places it among the other zombies.
		layerFive.attachChild(zombie1);
		mZombie1 = zombie1;
		zombie1.setZIndex(zIndexZombie);
		zIndexZombie--;
		layerFive.sortChildren();
	}

	private void createZombie2()
	{
		// Same as zombie1, except that doThis has no range test, so any dot collision during a
		// shot deals damage. Strength is 11: at level 1 the pistol needs 11 hits and the dual
		// pistols (power 2) need 6, reaching 12.
		Zombie2 zombie2 = new Zombie2(400, 400, resourcesManager.zombie2_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}					

				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				// A second zombie under the dot in the same window finds the token already 0, so
				// it adds nothing but still checks its total.
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie2strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					// XP for kind 2 at the player's current level.
					addXP(2, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie3()
	{
		// Same pattern, with strength 12 and XP kind 3. At level 2 the shotgun (power 4) kills in
		// three hits, reaching exactly 12.
		Zombie3 zombie3 = new Zombie3(400, 400, resourcesManager.zombie3_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{	
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();

						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie3strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					addXP(3, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}					
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie4()
	{
		// Same pattern, with strength 13 and XP kind 4. At level 1 the shotgun needs five hits: 3,
		// 6, 9, 12, 15.
		Zombie4 zombie4 = new Zombie4(400, 400, resourcesManager.zombie4_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie4strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					addXP(4, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie5()
	{
		// Same pattern, with strength 14 and XP kind 5. At level 5 the shotgun (power 7) kills in
		// two hits. Its kill also calls stopLeachDamage5 before the drop.
		Zombie5 zombie5 = new Zombie5(400, 400, resourcesManager.zombie5_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie5strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					addXP(5, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					stopLeachDamage5();
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}										
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie6()
	{
		// Same pattern, with strength 16, the highest of the eight, and XP kind 6. At level 1 the
		// dual pistols need eight hits.
		Zombie6 zombie6 = new Zombie6(400, 400, resourcesManager.zombie6_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie6strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					addXP(6, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}					
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie7()
	{
		// Same pattern, with strength 15 and XP kind 7. At level 3 the pistol (power 2) needs
		// eight hits, reaching 16.
		Zombie7 zombie7 = new Zombie7(400, 400, resourcesManager.zombie7_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{	
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{			
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie7strength) 
				{
					shootInt = 0;
					checkUpdate = 1;
					addXP(7, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}					
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombie8()
	{
		// Same pattern, with strength 13 and XP kind 8. At level 3 the dual pistols (power 4) need
		// four hits. Its doThis also re-sorts it on every hit.
		Zombie8 zombie8 = new Zombie8(400, 400, resourcesManager.zombie8_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				getBulletPower();
				
				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}		
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			
			private void doThis() 
			{
				// Gives the hit zombie the next unused z index. While the counter is positive,
				// that value is below every zombie spawned so far, so this one is drawn behind
				// them. Math.abs keeps the value non-negative once more than 1000 spawns have
				// pushed the counter below zero.
				this.setZIndex(Math.abs(zIndexZombie));
				layerFive.sortChildren();
				
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombie8strength) 
				{					
					shootInt = 0;
					checkUpdate = 1;
					addXP(8, UserData.getInstance().getPlayersLevel());				
					isTouched(setWeapon);					
					if(setWeapon == 1 || setWeapon == 2){
						dropPisBullets(getX(), getY());
					}
					else
					{
						dropShotBullets(getX(), getY());		
					}	
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	private void createZombieBat(float startX, int intPath)
	{
		// Spawns a bat at startX, y 400. With strength 1 the first hit kills it. It gives no XP
		// and calls dropItems instead of an ammo drop, but still counts as a kill.
		ZombieBat zombiebat = new ZombieBat(startX, 400, resourcesManager.zombiebat_region, vbom)
		{			
			float damage;
			int checkUpdate = 0;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				getBulletPower();

				if(health <= 0)
				{
					setVisible(false);
					setIgnoreUpdate(true);
					isTouched(setWeapon);
				}	
				
				// HIT BY SHOOT
				if(shootInt == 1)
				{
					if(crossdot.collidesWith(this) && checkUpdate == 0)
					{
						// DAMAGE OF BULLETS										
						posX = cross.getX();
						posY = cross.getY();												
						posYY = this.getY();
						posXX = this.getX();

						if(setWeapon == 1 && bulletsPistol >= 0)
						{
							hitPistol(posY);
							doThis();
						}

						if(setWeapon == 2 && bulletsPistol >= 0)
						{
							hitPistols(posY);
							doThis();
						}

						if(setWeapon == 3 && bulletsShotgun >= 0)
						{
							hitShotgun(posY);
							doThis();
						}

						if(setWeapon == 4 && bulletsShotgun >= 0)
						{
							hitShotgun2(posY);
							doThis();
						}
					}
				}
			}
			private void doThis() 
			{
				if(checkDamage == 1)
				{
					checkDamage = 0;
					damage = damage + bulletPower;				
				}
				if(damage >= zombiebatstrength) 
				{
					shootInt = 0;
					checkUpdate = 1;					
					isTouched(setWeapon);
					// The pickup starts from the bat's position at the moment of the kill.
					dropItems(getX(), getY());					
					Thread Timer = new Thread()
					{			       
						public void run() 
						{				
							try 
							{
								sleep(1500); 
								setVisible(false);
								setIgnoreUpdate(true);
							} 
							catch (InterruptedException e) 
							{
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

	//---------------------------------------------
	// ITEMS
	//---------------------------------------------
	private void dropItems(final float x, final float y){

		// Picks a pickup for a bat kill. The draw covers 0 to 4 with the second shotgun, or with
		// the shotgun while health is at most 100; 0 to 2 with neither shotgun at full health; and
		// 0 to 3 otherwise. Cases 0 and 2 both drop pistol ammo, 1 a coin, 3 a life and 4 shotgun
		// ammo. Over 0 to 4, pistol ammo has two chances in five and each other item one. A player
		// with no shotgun at full health gets no life.
		final int i;
		if(UserData.getInstance().getShotgun2() == 1)
		{
			i = new Random().nextInt(5);
			}
		else if (UserData.getInstance().getShotgun() == 1 && health <= 100)
		{
			i = new Random().nextInt(5);
			}
		else if (UserData.getInstance().getShotgun() == 0 && UserData.getInstance().getShotgun2() == 0 && health == 100)
		{
			i = new Random().nextInt(3);
			}
		else
		{
			i = new Random().nextInt(4);
		}
		
		switch(i)
		{
		case 0: 	
			ammoPistol2.setScale(0.5f);
			ScaleModifier scalemodifier3 = new ScaleModifier(0.3f,0.2f,0.5f);
			// The pickup pops up 70 px from the kill point over 0.3 s while growing from 0.2 to
			// 0.5.
			MoveModifier modifier3 = new MoveModifier(0.3f, x, y, x, y-70)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);					
					
					// Unregistering first keeps the pickup in the touch list only once, since an
					// earlier collection may already have registered it again.
					unregisterTouchArea(ammoPistol2);
					registerTouchArea(ammoPistol2);
					
					// Takes an uncollected pickup off-screen after 3 s; this delay also runs on
					// the scene. If the pickup is touched within those 3 s, its own handler moves
					// it off-screen first, and this later move changes nothing visible.
					DelayModifier waitmodifier = new DelayModifier(3) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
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
			ScaleModifier scalemodifier = new ScaleModifier(0.3f,0.2f,0.5f);
			MoveModifier modifier = new MoveModifier(0.3f, x, y, x, y-70)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);					
					
					unregisterTouchArea(coin);
					registerTouchArea(coin);
					
					DelayModifier waitmodifier = new DelayModifier(3) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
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
			ScaleModifier scalemodifier4 = new ScaleModifier(0.3f,0.2f,0.5f);
			MoveModifier modifier4 = new MoveModifier(0.3f, x, y, x, y-70)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);					
					
					unregisterTouchArea(ammoPistol2);
					registerTouchArea(ammoPistol2);
					
					DelayModifier waitmodifier = new DelayModifier(3) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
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
			ScaleModifier scalemodifier2 = new ScaleModifier(0.3f,0.2f,0.5f);
			MoveModifier modifier2 = new MoveModifier(0.3f, x, y, x, y-70)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);					
					
					unregisterTouchArea(life);
					registerTouchArea(life);
					
					DelayModifier waitmodifier = new DelayModifier(3) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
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
			ScaleModifier scalemodifier5 = new ScaleModifier(0.3f,0.2f,0.5f);
			MoveModifier modifier5 = new MoveModifier(0.3f, x, y, x, y-70)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);					
					
					unregisterTouchArea(ammoShotgun2);
					registerTouchArea(ammoShotgun2);
					
					DelayModifier waitmodifier = new DelayModifier(3) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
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

	//---------------------------------------------
	// SHOOT-FIREBALL
	//---------------------------------------------
	private void shootFireball(final float X, final float Y, int soortvuurbal){
		// Launches a fireball of the given kind from X,Y toward the screen centre at 400,240. It
		// moves for 3 s while growing from scale 3 to 8, then steps through tiles 2, 3 and 4 at
		// 0.05 s each before reachEnd, about 3.2 s in all. fireballHit receives the kind at the
		// first step. Kinds 1 and 2 differ only in texture and in the number passed.
		switch(soortvuurbal)
		{
		case 1:
			final Fireball fireball = new Fireball(X, Y, resourcesManager.fireball_region, vbom); 

			// Scale and move both last 3 s, so the fireball reaches full size as it arrives.
			final ScaleModifier grow = new ScaleModifier(3,3,8);				
			MoveModifier modifier = new MoveModifier(3, X, Y, 400, 240)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);
					DelayModifier waitmodifier = new DelayModifier(0.05f) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
							super.onModifierFinished(pItem);

							fireball.setCurrentTileIndex(2);
							fireball.fireballHit(1);
							DelayModifier waitmodifier = new DelayModifier(0.05f) 
							{
								@Override
								protected void onModifierFinished(IEntity pItem) 
								{
									super.onModifierFinished(pItem);
									fireball.setCurrentTileIndex(3);
									DelayModifier waitmodifier = new DelayModifier(0.05f) 
									{
										@Override
										protected void onModifierFinished(IEntity pItem) 
										{
											super.onModifierFinished(pItem);
											fireball.setCurrentTileIndex(4);
											DelayModifier waitmodifier = new DelayModifier(0.05f) 
											{
												@Override
												protected void onModifierFinished(IEntity pItem) 
												{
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
			// layerSix draws above the zombies in layerFive. z index 1 plus sortChildren puts the
			// fireball over the layerSix children, which keep the default z index 0.
			layerSix.attachChild(fireball);
			mFireball = fireball;		
			fireball.setZIndex(1);
			layerSix.sortChildren();	
			break;

		case 2:

			final Fireball fireball2 = new Fireball(X, Y, resourcesManager.fireball2_region, vbom); 
			final ScaleModifier grow2 = new ScaleModifier(3,3,8);				
			MoveModifier modifier2 = new MoveModifier(3, X, Y, 400, 240)
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);
					DelayModifier waitmodifier = new DelayModifier(0.05f) 
					{
						@Override
						protected void onModifierFinished(IEntity pItem) 
						{
							super.onModifierFinished(pItem);

							fireball2.setCurrentTileIndex(2);
							fireball2.fireballHit(2);
							DelayModifier waitmodifier = new DelayModifier(0.05f) 
							{
								@Override
								protected void onModifierFinished(IEntity pItem) 
								{
									super.onModifierFinished(pItem);
									fireball2.setCurrentTileIndex(3);
									DelayModifier waitmodifier = new DelayModifier(0.05f) 
									{
										@Override
										protected void onModifierFinished(IEntity pItem) 
										{
											super.onModifierFinished(pItem);
											fireball2.setCurrentTileIndex(4);
											DelayModifier waitmodifier = new DelayModifier(0.05f) 
											{
												@Override
												protected void onModifierFinished(IEntity pItem) 
												{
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

	//---------------------------------------------
	// CREATE ENTITIES
	//---------------------------------------------
	private void createHart()
	{
		// An invisible sprite kept only for its per-frame update, which runs on the update thread.
		// It turns the static flags set through Stage5's setters into effects, checking each flag
		// once per frame, and it also shows or hides the buy-ammo button. Each flag is reset after
		// handling, so two requests of the same kind within one frame give one effect.
		final Sprite hart = new Sprite(400, 240, resourcesManager.hart_region, vbom)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);

				switch(Stage5.getMyShotCounter()) 
				{							
				case 1: 

					fail2(1);
					Stage5.shotCounter = 0;
					break; 
				}
				switch(Stage5.getMyFireballCounter()) 
				{							

				case 1: 
					// Fires from the stored origin, then writes kind 0 back while keeping the same
					// position.
					shootFireball(fireballX, fireballY, 1);
					Stage5.setMyFireballCounter(fireballX, fireballY, 0);
					break; 

				case 2: 
					shootFireball(fireballX, fireballY, 2);
					Stage5.setMyFireballCounter(fireballX, fireballY, 0);
					break; 
				}
				switch(Stage5.getReachEnd()) 
				{							
				case 1: 

					fail2(2);
					Stage5.reachEnd = 0;
					break; 
				}
				switch(Stage5.getLeachCounter()) 
				{							
				case 1: 

					fail2(3);
					Stage5.setLeachCounter(0);
					break; 

				// A leach value of 2 is cleared without an overlay.
				case 2: 
					Stage5.setLeachCounter(0);
					break; 
				}
				switch(Stage5.getLostSoulCounter()) 
				{							
				case 1: 

					fail2(2);
					Stage5.lostsoulCounter = 0;
					break; 
				}

				// COINS
				if(UserData.getInstance().getMoney() >= 25 && (bulletsPistol == 0 || bulletsShotgun == 0))
				{
					// The button appears at 710,240 when the player has at least 25 money and
					// either ammo count is exactly 0; otherwise it is parked off-screen.
					buyammo.setPosition(710, 240);
				}
				else
				{
					buyammo.setPosition(-100, -100);
				}
			}
		};		
		// Never visible; being invisible does not stop its update from running.
		hart.setScale(0.2f);
		hart.setVisible(false);
		layerFive.attachChild(hart);
	}

	/**
	 * Builds the pickups, HUD controls, weapon sprites, texts and countdown sprites, registers the
	 * touchable ones, and attaches everything to layerFive or layerSix. Pickups wait off-screen at
	 * -100,-100 until a drop moves them into view. Within layerSix the attach order sets the
	 * drawing order, with later children on top.
	 */
	private void createObstacles()
	{

		buyammo = new Sprite(0, 0, resourcesManager.buyammo_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{					
					// Hidden at once. Both counts rise by 10 here, so neither is 0 and the hart
					// update keeps the button hidden.
					setPosition(-100, -100);
					UserData.getInstance().setMoney(-25);					
					resourcesManager.coin.play(); 
					bulletsShotgun = bulletsShotgun + 10;
					bulletsPistol = bulletsPistol + 10;
				}

				return true;
			};				
		};
		buyammo.setScale(1.3f);
		buyammo.setPosition(-100, -100);

		coin = new Sprite(-100, -100, resourcesManager.coin_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					// Collection unregisters the pickup so a second touch during its 0.7 s flight
					// cannot collect it twice. It is registered again when the flight ends.
					unregisterTouchArea(coin);
					// Flies to the portrait at 380,445 while shrinking from 0.5 to 0.2.
					final MoveModifier modifier = new MoveModifier(.7f, coin.getX(), coin.getY(), 380,445)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);							
							//Money goes +
							UserData.getInstance().setMoney(25);								
							// A coin pays 25 money and shows the coin overlay.
							fail2(5);
							coin.setPosition(-100, -100);	
							registerTouchArea(coin);							
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					coin.registerEntityModifier(shrink);			
					coin.registerEntityModifier(modifier); 
				}
				return true;
			};		
		};
		coin.setScale(0.5f);


		life = new Sprite(-100, -100, resourcesManager.life_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{

					unregisterTouchArea(life);
					final MoveModifier modifier = new MoveModifier(.7f, life.getX(), life.getY(), 380,445)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);		

							// Heals 50 through the subtracting setter, then clamps: 80 becomes 130
							// and then 100.
							setMyHealth(-50);	
							if(health>100)
							{
								health = 100;
							}

							// The heal overlay is added only after the clamp, so the portrait is
							// chosen from the final health.
							fail2(4);
							life.setPosition(-100, -100);
							registerTouchArea(life);
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					life.registerEntityModifier(shrink);			

					life.registerEntityModifier(modifier); 
				}
				return true;
			};				
		};
		life.setScale(0.5f);

		ammoPistol2 = new Sprite(-100, -100, resourcesManager.ammopistol_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					unregisterTouchArea(ammoPistol2);
					final MoveModifier modifier = new MoveModifier(.7f, ammoPistol2.getX(), ammoPistol2.getY(), 430,460)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);							
							//ammo +
							bulletsPistol = bulletsPistol+ 10;
							// Pistol ammo lands on the pistol counter at 430,460. The 10 rounds
							// may be cut back by the bag cap on the next frame.
							ammoPistol2.setPosition(-100, -100);
							registerTouchArea(ammoPistol2);
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					ammoPistol2.registerEntityModifier(shrink);			

					ammoPistol2.registerEntityModifier(modifier); 
				}
				return true;
			};				
		};
		ammoPistol2.setScale(0.5f);

		ammoShotgun2 = new Sprite(-100, -100, resourcesManager.ammoshotgun_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					unregisterTouchArea(ammoShotgun2);
					final MoveModifier modifier = new MoveModifier(.7f, ammoShotgun2.getX(), ammoShotgun2.getY(), 430,430)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							bulletsShotgun = bulletsShotgun + 10;
							ammoShotgun2.setPosition(-100, -100);
							registerTouchArea(ammoShotgun2);
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					ammoShotgun2.registerEntityModifier(shrink);			

					ammoShotgun2.registerEntityModifier(modifier); 
				}
				return true;
			};				
		};
		ammoShotgun2.setScale(0.5f);

		ammoPistol = new Sprite(-100, -100, resourcesManager.ammopistol_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					unregisterTouchArea(ammoPistol);
					final MoveModifier modifier = new MoveModifier(.7f, ammoPistol.getX(), ammoPistol.getY(), 430,460)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							// ammoPistol is the kill drop from dropPisBullets; collecting it works
							// like the bat-drop version.
							bulletsPistol = bulletsPistol + 10;
							ammoPistol.setPosition(-100, -100);									

							registerTouchArea(ammoPistol);
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					ammoPistol.registerEntityModifier(shrink);			

					ammoPistol.registerEntityModifier(modifier); 
				}
				return true;
			};				
		};
		ammoPistol.setScale(0.5f);

		ammoShotgun = new Sprite(-100, -100, resourcesManager.ammoshotgun_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					unregisterTouchArea(ammoShotgun);
					final MoveModifier modifier = new MoveModifier(.7f, ammoShotgun.getX(), ammoShotgun.getY(), 430,430)
					{
						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							bulletsShotgun = bulletsShotgun + 10;
							ammoShotgun.setPosition(-100, -100);									

							registerTouchArea(ammoShotgun);
						}            
					};

					final ScaleModifier shrink = new ScaleModifier(0.7f,0.5f,0.2f);					
					ammoShotgun.registerEntityModifier(shrink);			

					ammoShotgun.registerEntityModifier(modifier); 
				}
				return true;
			};				
		};
		ammoShotgun.setScale(0.5f);

		pause = new Sprite(5, 400, resourcesManager.pause_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) 
				{										
					// Marks the game as paused so the back key will leave for the menu. Hides both
					// layers, since the menu is drawn over the stage, and replaces the stick with
					// the pause menu.
					checkBackKey = 1;
					layerSix.setVisible(false);
					layerFive.setVisible(false);
					setChildScene(pauseScene(), false, true, true);					
				}
				return true;
			};				
		};
		pause.setScale(0.7f);
		// Puts the button's left edge at x 5.
		pause.setPosition(5+pause.getWidth()/2,410);

		cross = new Sprite(400, 240, resourcesManager.crosshair_region, vbom);
		cross.setScale(0.3f);

		crossdot = new Sprite(0, 0, resourcesManager.crosshairdot_region, vbom);
		// The dot sits at the crosshair's local centre and, as its child, moves with it. Hit tests
		// use this small dot rather than the whole crosshair.
		crossdot.setPosition(cross.getWidth()/2+0, cross.getHeight()/2+0);
		crossdot.setScale(1f);

		shoot = new Sprite(710, 150, resourcesManager.shoot_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) {
				if (pSceneTouchEvent.isActionDown()) 
				{
					// Vibrates on every press, even when there are too few rounds to fire.
					vibrator.vibrate(30);	


					// Needs one round, or two for the dual pistols. Weapon 5, set during an
					// animation, matches no branch.
					if (setWeapon == 1 && bulletsPistol >= 1)
					{
						doThis();
					}
					else if (setWeapon == 2 && bulletsPistol >= 2)
					{
						doThis();
					}
					else if (setWeapon == 3 && bulletsShotgun >= 1)
					{
						doThis();
					}
					else if (setWeapon == 4 && bulletsShotgun >= 1)
					{
						doThis();
					}

				}
				layerFive.getZIndex();
				return true;
			};	

			// Opens the hit window on its own thread: shootInt and checkDamage are 1 for 30 ms,
			// then shoot() starts the weapon animation, and 70 ms later both flags are cleared.
			// Zombie hits count only while setWeapon is still 1 to 4, that is, until the animation
			// thread sets it to 5.
			private void doThis() 
			{
				Thread Timer = new Thread()
				{			       
					public void run() 
					{				
						try 
						{
							shootInt = 1;
							checkDamage = 1;
							sleep(30); 
							shoot();
							sleep(70); 										
							shootInt = 0;
							checkDamage = 0;														
						} 
						catch (InterruptedException e) 
						{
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
		healthkader.setPosition(320 - healthkader.getWidth(), 445);
		healthkader.setAnchorCenterX(0);
		healthkader.setScale(1.1f);

		healthbar = new Sprite(320, 445, resourcesManager.health_region, vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);		
				// Two pixels per health point: 100 fills the 200-wide frame and 35 draws 70. At 0
				// or below, the bar stays empty and the game-over menu replaces the stick. That
				// menu is modal for updates, so the stage stops updating and this runs once.
				healthbar.setWidth(health * 2);
				if(healthbar.getWidth() <= 0)
				{
					healthbar.setWidth(0);
					layerSix.setVisible(false);
					layerFive.setVisible(false);
					setChildScene(gameoverScene(), false, true, true);					
				}
			}
		};
		healthbar.setPosition(320 - healthkader.getWidth(), 445);
		healthbar.setAnchorCenterX(0);		
		healthbar.setScale(1.1f);

		leveltext = new Text(50, 460, resourcesManager.gameFont, "Level: 0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);

				UserData.getInstance().getPlayersLevel();
				// Refreshed every frame, so a level up shows at once.
				leveltext.setText("Level: "+ UserData.getInstance().getPlayersLevel());					
			}
		};		
		leveltext.setScale(0.7f);
		leveltext.setPosition(50, 460);

		schaduw = new Sprite(400, 240, resourcesManager.schaduw_region, vbom);
		layer = new Sprite(400, 240, resourcesManager.layer_region, vbom)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);	
				
				getBulletPower();	
			}
		};
		
		border = new Sprite(0, 0, resourcesManager.border_region, vbom);
		// Placed horizontally centred, with its bottom edge on y 0.
		border.setPosition(400, 0+border.getHeight()/2);		

		pistol = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
		// Only the pistol starts on screen, at 190. The other weapons wait below at -100 until a
		// switch raises them.
		pistol.setPosition(400,190);
		pistol.setCurrentTileIndex(0);
		pistol.setScale(2f);

		pistol2 = new AnimatedSprite(0, 0, resourcesManager.pistolleft_region, vbom);
		pistol2.setPosition(260,-100);
		pistol2.setCurrentTileIndex(0);
		pistol2.setScale(2f);				

		pistol3 = new AnimatedSprite(0, 0, resourcesManager.pistolright_region, vbom);
		pistol3.setPosition(540,-100);
		pistol3.setCurrentTileIndex(0);
		pistol3.setScale(2f);				

		shotgun = new AnimatedSprite(0, 0, resourcesManager.shotgun_region, vbom);
		shotgun.setPosition(400,-100);
		shotgun.setCurrentTileIndex(0);
		shotgun.setScale(2f);		

		shotgun2 = new AnimatedSprite(0, 0, resourcesManager.shotgun2_region, vbom);
		shotgun2.setPosition(385,-100);
		shotgun2.setCurrentTileIndex(0);
		shotgun2.setScale(2f);		

		pistolicon = new Sprite(0, 0, resourcesManager.pistolicon_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					changeToPistol();			
				}
				return true;
			};	
		};
		pistolicon.setScale(0.8f);
		pistolicon.setPosition(520, 440);

		pistolsicon = new Sprite(0, 0, resourcesManager.rifleicon_region, vbom) 
		{
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				
				// Hidden and made untouchable on each frame while the player does not own the dual
				// pistols.
				if (UserData.getInstance().getPistols() == 0)
				{
					this.setVisible(false);	
					unregisterTouchArea(this);
				}
			}
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					changeToRifle();			
				}
				return true;
			};	
		};
		pistolsicon.setScale(0.8f);
		pistolsicon.setPosition(595, 440);

		shotgunicon = new Sprite(0, 0, resourcesManager.shotgunicon_region, vbom) 
		{
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				
				if (UserData.getInstance().getShotgun() == 0)
				{
					this.setVisible(false);	
					unregisterTouchArea(this);
				}
			}
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					changeToShotgun();			
				}
				return true;
			};	
		};
		shotgunicon.setScale(0.8f);
		shotgunicon.setPosition(670, 440);

		shotgun2icon = new Sprite(0, 0, resourcesManager.snipericon_region, vbom) 
		{
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);
				
				if (UserData.getInstance().getShotgun2() == 0)
				{
					this.setVisible(false);	
					unregisterTouchArea(this);
				}
			}
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{
					changeToShotgun2();										
				}
				return true;
			};	
		};
		shotgun2icon.setScale(0.8f);
		shotgun2icon.setPosition(745, 440);

		bulletpistol = new Sprite(400, 100, resourcesManager.bulletpistol, vbom);
		bulletpistol.setPosition(430,460);
		bulletpistol.setScale(0.5f);

		pisbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);

				showPistolBullets();	
				// Shows the count, then clamps it to the bag cap of 20 plus 10 per bag step, so a
				// count pushed over the cap shows the higher value for one frame. With bag 2 and
				// 35 rounds, a pickup of 10 gives 45, which shows once and is then cut to 40.
				pisbul.setText(" "+bulletsPistol);

				if ((UserData.getInstance().mBag == 0) && (bulletsPistol >= 20))
				{
					bulletsPistol = 20;
				}

				if ((UserData.getInstance().mBag == 1) && (bulletsPistol >= 30))
				{
					bulletsPistol = 30;
				}

				if ((UserData.getInstance().mBag == 2) && (bulletsPistol >= 40))
				{
					bulletsPistol = 40;
				}

				if ((UserData.getInstance().mBag == 3) && (bulletsPistol >= 50))
				{
					bulletsPistol = 50;
				}

				if ((UserData.getInstance().mBag == 4) && (bulletsPistol >= 60))
				{
					bulletsPistol = 60;
				}

				if ((UserData.getInstance().mBag == 5) && (bulletsPistol >= 70))
				{
					bulletsPistol = 70;
				}
				if ((UserData.getInstance().mBag == 6) && (bulletsPistol >= 80))
				{
					bulletsPistol = 80;
				}
				if ((UserData.getInstance().mBag == 7) && (bulletsPistol >= 90))
				{
					bulletsPistol = 90;
				}
				if ((UserData.getInstance().mBag == 8) && (bulletsPistol >= 100))
				{
					bulletsPistol = 100;
				}
			}
		};
		pisbul.setScale(0.5f);
		pisbul.setPosition(400+pistolicon.getWidth(),460);

		bulletshotgun = new Sprite(380, 430, resourcesManager.bulletshotgun, vbom);

		// The shotgun ammo icon and count show only if either shotgun is owned.
		if (UserData.getInstance().getShotgun2() == 1 || UserData.getInstance().getShotgun() == 1 )
		{
			bulletshotgun.setVisible(true);	
		}
		else{
			bulletshotgun.setVisible(false);
		}

		bulletshotgun.setPosition(430,430);
		bulletshotgun.setScale(0.5f);

		shotbul = new Text(400, 100, resourcesManager.gameFont, "0123456789 ", new TextOptions(HorizontalAlign.CENTER), vbom) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);

				showShotgunBullets();	
				// Same display and cap as pisbul, applied to shotgun rounds.
				shotbul.setText(" "+bulletsShotgun);

				if ((UserData.getInstance().mBag == 0) && (bulletsShotgun >= 20))
				{
					bulletsShotgun = 20;
				}

				if ((UserData.getInstance().mBag == 1) && (bulletsShotgun >= 30))
				{
					bulletsShotgun = 30;
				}

				if ((UserData.getInstance().mBag == 2) && (bulletsShotgun >= 40))
				{
					bulletsShotgun = 40;
				}

				if ((UserData.getInstance().mBag == 3) && (bulletsShotgun >= 50))
				{
					bulletsShotgun = 50;
				}

				if ((UserData.getInstance().mBag == 4) && (bulletsShotgun >= 60))
				{
					bulletsShotgun = 60;
				}

				if ((UserData.getInstance().mBag == 5) && (bulletsShotgun >= 70))
				{
					bulletsShotgun = 70;
				}
				if ((UserData.getInstance().mBag == 6) && (bulletsShotgun >= 80))
				{
					bulletsShotgun = 80;
				}
				if ((UserData.getInstance().mBag == 7) && (bulletsShotgun >= 90))
				{
					bulletsShotgun = 90;
				}
				if ((UserData.getInstance().mBag == 8) && (bulletsShotgun >= 100))
				{
					bulletsShotgun = 100;
				}
			}
		};
		if (UserData.getInstance().getShotgun2() == 1 || UserData.getInstance().getShotgun() == 1)
		{
			shotbul.setVisible(true);	
		}
		else{
			shotbul.setVisible(false);
		}

		shotbul.setScale(0.5f);
		shotbul.setPosition(400+shotgunicon.getWidth(),430);				 					

		healthtext = new Text(360, 770, resourcesManager.gameFont, "Health", new TextOptions(HorizontalAlign.CENTER), vbom);
		healthtext.setScale(0.5f);

		xptext = new Text(120, 770, resourcesManager.gameFont, "XP", new TextOptions(HorizontalAlign.CENTER), vbom);
		xptext.setScale(0.5f);

		// The portrait that fail2 changes by health band.
		mFace = new Face(380,445,resourcesManager.face_region,vbom);
		layerSix.attachChild(mFace);

		// The countdown sprites start hidden; the countdown thread shows and hides them in turn.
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

		// Pickups are registered here even while parked at -100,-100, which is outside the screen.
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
		// The crosshair is attached after the bars and icons so it draws over them; the fire and
		// pause buttons are attached later and draw over the crosshair.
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

	private void createLayers()
	{
		// Six layers are attached in order, so later layers draw on top. layerOne holds the
		// wallpaper and layerTwo the layer sprite. layerFive holds zombies, pickups and effects.
		// layerSix holds the HUD, weapons and crosshair. The pause and end menus hide layers five
		// and six.
		layerOne = new Entity();

		layerTwo = new Entity();
		// Sized to the 800 by 480 screen and centred, then registered as a touch area.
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

	private void setCamera()
	{
		// The same centre is restored when the player leaves for the menu.
		camera.setCenter(400, 240);
	}

	private void createBackground()
	{
		wallpaper = new Sprite(400, 240, resourcesManager.wallpaper5_region, vbom);
		layerOne.attachChild(wallpaper);
	}

	private void createHUD()
	{
		gameHUD = new HUD();    
		camera.setHUD(gameHUD);
	}

	@Override
	public void onBackKeyPressed() 
	{
		// First press pauses, like the pause button, and also hides the pause button. A press
		// while paused or after completion stores XP, sets the static health back to 100 and loads
		// the menu.
		if(checkBackKey == 0)
		{
			pause.setVisible(false);
			layerSix.setVisible(false);
			layerFive.setVisible(false);			
			setChildScene(pauseScene(), false, true, true);			
			checkBackKey = 1;					
		}

		else if(checkBackKey == 1)
		{
			UserData.getInstance().setPlayersXP(xp);
			health = 100;
			SceneManager.getInstance().loadMenuStage5(engine);	
			camera.setCenter(400, 240);
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() 
	{
		// Reports the stage-one scene type.
		return SceneManager.SceneType.SCENE_STAGE1;
	}

	@Override
	public void disposeScene() 
	{		
		// CLEAR HUD
		camera.setHUD(null);

		// Detaching and disposing run on the update thread so the entities are not changed while
		// the engine is updating them.
		engine.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// REMOVE SPRITES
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

				// DISPOSE SPRITES
				wallpaper.dispose();
				border.dispose();							
				layer.dispose();
				pistol.dispose();
				pistolicon.dispose();
				pistolsicon.dispose();

			}
		});	

		// RELEASE TOUCH AREA
		unregisterTouchArea(pistolicon);
		unregisterTouchArea(pistolsicon);
		unregisterTouchArea(shotgunicon);
		unregisterTouchArea(shotgun2icon);
	}
	
	private MenuScene pauseScene()
	{		
		// Pause menu: item 1 continues and item 2 returns to the menu; onMenuItemClicked handles
		// both.
		final MenuScene pauseGame = new MenuScene(camera);
		final SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);		
		btnPlay.setPosition(420+btnPlay.getWidth()/2, 140);
		pauseGame.addMenuItem(btnPlay); 
		final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);		
		btnMenu.setPosition(380-btnMenu.getWidth()/2, 140);
		pauseGame.addMenuItem(btnMenu);
		gamepaused = new Text(400, 380, resourcesManager.gameFont, "Game paused", new TextOptions(HorizontalAlign.CENTER), vbom);
		gamepaused.setScale(2f);
		pauseGame.attachChild(gamepaused);
		pauseGame.setBackgroundEnabled(false);

		pauseGame.setOnMenuItemClickListener(this);

		return pauseGame;
	}
	
	private MenuScene gameoverScene()
	{		
		// Game-over menu: item 3 reloads the stage and item 2 returns to the menu.
		final MenuScene overgameGame = new MenuScene(camera);
		final SpriteMenuItem btnReload = new SpriteMenuItem(3, resourcesManager.reload_region, vbom);		
		btnReload.setPosition(420+btnReload.getWidth()/2, 110);
		overgameGame.addMenuItem(btnReload);
		final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);		
		btnMenu.setPosition(380-btnMenu.getWidth()/2, 110);
		overgameGame.addMenuItem(btnMenu);
		deadface = new Sprite(400, 250, resourcesManager.deadface_region, vbom);	
		deadface.setScale(0.8f);
		overgameGame.attachChild(deadface);
		youhavelost = new Text(400, 380, resourcesManager.gameFont, "You are dead, soldier ", new TextOptions(HorizontalAlign.CENTER), vbom);
		youhavelost.setScale(2f);
		overgameGame.attachChild(youhavelost);
		overgameGame.setBackgroundEnabled(false);

		overgameGame.setOnMenuItemClickListener(this);

		return overgameGame;
	}
	
	private MenuScene completeScene()
	{		
		// Completion sets checkBackKey to 1 so the back key leaves for the menu. The coin pays 100
		// once, because its touch removes its own touch area. The saved stage advances only while
		// it is still 5, so replaying a finished stage does not advance it again.
		checkBackKey = 1;
		final MenuScene levelcompleteGame = new MenuScene(camera);
		final SpriteMenuItem btnPlay = new SpriteMenuItem(1, resourcesManager.continue_region, vbom);		
		btnPlay.setPosition(420+btnPlay.getWidth()/2, 140);
		levelcompleteGame.addMenuItem(btnPlay); 
		final SpriteMenuItem btnMenu = new SpriteMenuItem(2, resourcesManager.menu_region, vbom);		
		btnMenu.setPosition(380-btnMenu.getWidth()/2, 140);
		levelcompleteGame.addMenuItem(btnMenu);		
		greatjob = new Text(400, 380, resourcesManager.gameFont, "You completed the game", new TextOptions(HorizontalAlign.CENTER), vbom);
		greatjob.setScale(2f);
		levelcompleteGame.attachChild(greatjob);

		collectreward = new Text(400, 300, resourcesManager.gameFont, "Collect your reward", new TextOptions(HorizontalAlign.CENTER), vbom);		
		collectreward.setScale(1f);		
		levelcompleteGame.attachChild(collectreward);
		
		coinreward = new Sprite(400, 230, resourcesManager.coin_region, vbom) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float X, final float Y) 
			{
				if (pSceneTouchEvent.isActionDown()) 
				{									
					//Money goes +
					UserData.getInstance().setMoney(100);													
					resourcesManager.coin.play();	
					levelcompleteGame.unregisterTouchArea(coinreward);	
					this.setVisible(false);
					collectreward.setVisible(false);
				}
				return true;
			};		
		};					
		coinreward.setScale(.5f);
		levelcompleteGame.registerTouchArea(coinreward);
		levelcompleteGame.attachChild(coinreward);
		
		if(UserData.getInstance().getStage() == 5)
		{
			UserData.getInstance().setStage();
		}
		
		levelcompleteGame.setBackgroundEnabled(false);
		levelcompleteGame.setOnMenuItemClickListener(this);

		return levelcompleteGame;
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		// The item IDs are shared by the three menus, and each acts only while a menu child scene
		// is present. ID 1 clears the menu, shows the layers and pause button again, restores the
		// stick and marks the game as unpaused. ID 2 stores XP, resets health and loads the menu.
		// ID 3 stores XP, reloads this stage and resets health.
		switch(pMenuItem.getID()) 
		{

		case 1:
			if (hasChildScene()) 
			{
				clearChildScene();
				pause.setVisible(true);
				layerSix.setVisible(true);
				layerFive.setVisible(true);
				setChildScene(mController);
				checkBackKey = 0;
			}
			return true;

		case 2:
			if (hasChildScene()) 
			{				
				UserData.getInstance().setPlayersXP(xp);
				health = 100;
				SceneManager.getInstance().loadMenuStage5(engine);
				camera.setCenter(400, 240);
			}
			return true;

		case 3:
			if (hasChildScene()) 
			{				
				UserData.getInstance().setPlayersXP(xp);
				
				SceneManager.getInstance().reloadStage5(engine);
				health = 100;
			}
			return true;

			// Other IDs are reported as not handled.
			default:
				return false;
		}
	}
}
