/*
 * Plays three short sound effects from a SoundPool held in static fields, so any screen can call
 * the play methods without an instance. The constructor loads the clips and must run before any
 * play or release call; Mute_Task and sound_Task toggle a static flag that turns the play methods
 * into no-ops.
 */
package com.welritia.solitairethebestcardgame;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Music_Manager {
	private static SoundPool spool;
	static int btn, tap, swap;
	static Boolean Mute = false;
	Context mcontext;

	Music_Manager(Context mcontext) {

		spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		btn = spool.load(mcontext, R.raw.button, 1);
		tap = spool.load(mcontext, R.raw.cardtap, 1);
		swap = spool.load(mcontext, R.raw.cardxwipe, 1);

	}

	public static void play_Button() {

		if (!Mute) {
			spool.play(btn, 100, 100, 1, 0, 1f);
		}

	}

	public static void play_Tap() {

		if (!Mute) {
			spool.play(tap, 100, 100, 1, 0, 1f);
		}

	}

	public static void play_swap() {

		if (!Mute) {
			spool.play(swap, 100, 100, 1, 0, 1f);
		}

	}

	

	public static void Mute_Task() {
		Mute = true;
	}

	public static void sound_Task() {
		Mute = false;
	}

	

	public static void release() {
		System.out.println("Release called");
		
		spool.release();

	}
}
