/*
 * Holds app-wide state as statics: this Application subclass opens the myGamePreferences store at
 * startup, and static getters and setters read and commit score, level, game mode, the FULL ad
 * flag, mute, card style and background. Plain static fields such as tempScore and timeString pass
 * live values between the game and MainActivit. The store and editor are assigned only in
 * onCreate, so the static methods depend on this class running as the application.
 */
package com.welritia.solitairethebestcardgame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {
	
	static SharedPreferences preferences;
	static SharedPreferences.Editor prefEditor;

	public static String timeString;
	static int gamemode = 0;
	static Boolean FULL = false; 
	static int cardStyle=1,background=3;
	static int counter;
	public static long tempScore = 0;
	public static int remainingtime = 0;
	public static boolean isCardDown=true;
	public static boolean isCardDown2=true;
	Music_Manager mmanager;
	@Override
	public void onCreate() {
		super.onCreate();
		timeString = "";

		preferences = getSharedPreferences("myGamePreferences",
				Context.MODE_PRIVATE);

		prefEditor = preferences.edit();
		// Counts launches: the first start reads the default 1 and stores 2, and each later start
		// adds one.
		counter = preferences.getInt("Counter", 1);
		counter++;

		prefEditor.putInt("Counter", counter);

		prefEditor.commit();
	
		mmanager = new Music_Manager(this);
		
	}

	public static void putScore(long score, int level) {
		// The in-memory gamemode picks which key pair is written; for any other mode nothing is
		// put, though commit still runs.
		if (gamemode == C.MODE_ONEDRAW) {
			prefEditor.putInt("AceasLevel", level);
			prefEditor.putLong("AceasScore", score);

		} else if (gamemode == C.MODE_THREEDRAW) {
			prefEditor.putInt("PyramidLevel", level);
			prefEditor.putLong("PyramidScore", score);

		}

		prefEditor.commit();
	}

	public static long getScore() {
		long score = 0;
		if (gamemode == C.MODE_ONEDRAW) {
			score = preferences.getLong("AceasScore", 0);
		} else if (gamemode == C.MODE_THREEDRAW) {
			score = preferences.getLong("PyramidScore", 0);
		}
		return score;
	}

	public static int getLevel() {
		// Returns 0 both for a fresh store and for an unrecognized mode, which MainActivit shows
		// as Level: 1.
		int level = 0;
		if (gamemode == C.MODE_ONEDRAW) {
			level = preferences.getInt("AceasLevel", 0);
		} else if (gamemode == C.MODE_THREEDRAW) {
			level = preferences.getInt("PyramidLevel", 0);

		} else
			System.out.println("someproblem is there");

		return level;
	}

	public static void setGameMode(int i) {
		// Sets the in-memory mode that selects the score and level keys, and persists it;
		// getGameMode reads the stored value, defaulting to 1.
		gamemode = i;

		prefEditor.putInt("GameMode", i);

		prefEditor.commit();
	}

	public static int getGameMode() {
		return preferences.getInt("GameMode", 1);
	}

	public static void setFull() {
		prefEditor.putBoolean("FULL", true);

		prefEditor.commit();
	}

	public static Boolean isFull() {
		return preferences.getBoolean("FULL", false);
	}
	public static void setMute(boolean t) {
		prefEditor.putBoolean("MUTE", t);
		prefEditor.commit();
	}

	public static boolean getMute() {
		return preferences.getBoolean("MUTE", false);
	}

	public static void setcardStyle(int t) {
		prefEditor.putInt("CARD", t);
		prefEditor.commit();
	}

	public static int getcardStyle() {
		return preferences.getInt("CARD", 0);
	}

	public static void setBackground(int t) {
		prefEditor.putInt("BG", t);
		prefEditor.commit();
	}

	public static int getBG() {
		return preferences.getInt("BG", 0);
	}
	public static void putScreenVisit(int b) {
		prefEditor.putInt("GiveRate", b);

		prefEditor.commit();
	}

	public static void setNever(boolean t) {
		prefEditor.putBoolean("Never", t);
		prefEditor.commit();
	}

	public static boolean getNever() {
		return preferences.getBoolean("Never", false);
	}

	public static int getScreenVisit() {
		return preferences.getInt("GiveRate", 0);
	}

	public static void disableFull() {
		prefEditor.putBoolean("FULL", false);

		prefEditor.commit();
	}
}
