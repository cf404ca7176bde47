package com.weldanor.software.zombiehunter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress, kept in SharedPreferences so that it survives closing the app. init must
 * run before the first read.
 */
public class UserData {

	private static final UserData INSTANCE = new UserData();

	private static final String PREFS_NAME = "userdata";
	private static final String MONEY = "money";
	private static final String STAGE = "stage";
	private static final String PLAYERS_LEVEL = "playersLevel";
	private static final String PLAYERS_XP = "playersXP";
	private static final String XP_FACTOR = "xpFactor";
	private static final String CURRENT_LEVEL = "currentLevel";
	private static final String PISTOLS = "pistols";
	private static final String SHOTGUN = "shotgun";
	private static final String SHOTGUN2 = "shotgun2";
	private static final String BAG = "bag";
	private static final String GORE = "gore";
	private static final String SOUND_STATE = "soundState";

	private SharedPreferences settings;

	/** Bags bought, 0 to 8. The stages read it directly. */
	public int mBag;

	public static UserData getInstance() {
		return INSTANCE;
	}

	public synchronized void init(Context context) {
		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mBag = settings.getInt(BAG, 0);
	}

	private int getInt(String key, int defaultValue) {
		return settings.getInt(key, defaultValue);
	}

	private synchronized void putInt(String key, int value) {
		settings.edit().putInt(key, value).commit();
	}

	private synchronized void putFloat(String key, float value) {
		settings.edit().putFloat(key, value).commit();
	}

	public int getMoney() {
		return getInt(MONEY, 0);
	}

	/** Adds the amount; a negative amount pays. */
	public synchronized void setMoney(int amount) {
		putInt(MONEY, getMoney() + amount);
	}

	/** The highest stage unlocked. */
	public int getStage() {
		return getInt(STAGE, 1);
	}

	/** Unlocks the next stage. */
	public synchronized void setStage() {
		putInt(STAGE, getStage() + 1);
	}

	public int getPlayersLevel() {
		return getInt(PLAYERS_LEVEL, 1);
	}

	public synchronized void setPlayersLevel() {
		putInt(PLAYERS_LEVEL, getPlayersLevel() + 1);
	}

	public float getPlayersXP() {
		return settings.getFloat(PLAYERS_XP, 0);
	}

	public void setPlayersXP(float xp) {
		putFloat(PLAYERS_XP, xp);
	}

	public void resetPlayersXP() {
		putFloat(PLAYERS_XP, 0);
	}

	/** Adds the amount. */
	public synchronized void setXPFactor(float amount) {
		putFloat(XP_FACTOR, settings.getFloat(XP_FACTOR, 1) + amount);
	}

	/** The stage being played, 1 to 5: the zombies hurt that stage's player. */
	public int getCurrentLevel() {
		return getInt(CURRENT_LEVEL, 1);
	}

	public void setCurrentLevel(int level) {
		putInt(CURRENT_LEVEL, level);
	}

	public int getPistols() {
		return getInt(PISTOLS, 0);
	}

	public void setPistols() {
		putInt(PISTOLS, 1);
	}

	public int getShotgun() {
		return getInt(SHOTGUN, 0);
	}

	public void setShotgun() {
		putInt(SHOTGUN, 1);
	}

	public int getShotgun2() {
		return getInt(SHOTGUN2, 0);
	}

	public void setShotgun2() {
		putInt(SHOTGUN2, 1);
	}

	public int getBag() {
		return mBag;
	}

	public synchronized void setBag() {
		mBag++;
		putInt(BAG, mBag);
	}

	public int getGore() {
		return getInt(GORE, 0);
	}

	public void setGore() {
		putInt(GORE, 1);
	}

	/** Ones digit: 0 sound on, 1 off. Tens digit: 0 music on, 10 off. */
	public int getSoundState() {
		return getInt(SOUND_STATE, 0);
	}

	/** Adds the amount. */
	public synchronized void setSoundState(int amount) {
		putInt(SOUND_STATE, getSoundState() + amount);
	}
}
