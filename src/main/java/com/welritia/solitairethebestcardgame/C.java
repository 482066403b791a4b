package com.welritia.solitairethebestcardgame;

/**
 * Game modes and the flags that the game sets when it posts level up (250) and game over (300).
 * Mode 0 means no mode.
 */
public class C {
	public static final int MODE_ONEDRAW = 1;
	public static final int MODE_THREEDRAW = 2;
	public static boolean isGameOver = false;
	public static boolean isLevelUp = false;
}
