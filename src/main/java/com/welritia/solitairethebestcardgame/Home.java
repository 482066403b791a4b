/*
 * Starts play from the launcher menu: each draw button stores its mode through PreferenceManager
 * and starts MainActivit, the rate button opens Rate, and the sound switch stores and applies mute
 * through setSound. In onCreate the switch is set from the stored mute before setSound runs, so
 * each new Home writes that value back and brings Music_Manager's in-memory mute in line with it.
 */
package com.welritia.solitairethebestcardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;

/**
 * The launcher menu: picks the draw mode and starts the game, switches the sounds, opens Rate.
 */
public class Home extends Activity implements OnClickListener {
	Button oneDraw_btn, threeDraw_btn, rate_btn;
	CompoundButton sound_switch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		oneDraw_btn = (Button) findViewById(R.id.btnOneDraw);
		threeDraw_btn = (Button) findViewById(R.id.btnThreeDraw);
		rate_btn = (Button) findViewById(R.id.btnRate);
		sound_switch = (CompoundButton) findViewById(R.id.swSound);
		// The stored mute is applied here; Music_Manager keeps it only in memory.
		sound_switch.setChecked(!PreferenceManager.getMute());
		setSound();
		oneDraw_btn.setOnClickListener(this);
		threeDraw_btn.setOnClickListener(this);
		rate_btn.setOnClickListener(this);
		sound_switch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_Button();
		if (v == oneDraw_btn) {
			play(C.MODE_ONEDRAW);
		} else if (v == threeDraw_btn) {
			play(C.MODE_THREEDRAW);
		} else if (v == rate_btn) {
			startActivity(new Intent(this, Rate.class));
		} else if (v == sound_switch) {
			setSound();
		}
	}

	/**
	 * The mode must be stored before the start, since Solitaire.create reads it through
	 * getGameMode to choose one or three cards per turn.
	 */
	private void play(int mode) {
		PreferenceManager.setGameMode(mode);
		startActivity(new Intent(this, MainActivit.class));
	}

	private void setSound() {
		boolean mute = !sound_switch.isChecked();
		PreferenceManager.setMute(mute);
		if (mute) {
			Music_Manager.Mute_Task();
		} else {
			Music_Manager.sound_Task();
		}
	}
}
