/*
 * Shows a rating prompt with two buttons. Rate now opens the store listing for this package
 * through a market URI, falling back to the web listing when no activity handles it, and both
 * buttons close the screen after a click sound.
 */
package com.welritia.solitairethebestcardgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

public class Rate extends Activity implements OnClickListener {
	ImageButton notnow_btn, rate_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		notnow_btn = (ImageButton) findViewById(R.id.ibNotNow);
		rate_btn = (ImageButton) findViewById(R.id.ibRateNow);
		TextView rate = (TextView) findViewById(R.id.tvratetext);
		Typeface fontDialog = Typeface.createFromAsset(getAssets(),
				"Diavlo_BLACK_II.otf");
		rate.setTypeface(fontDialog);
		notnow_btn.setOnClickListener(this);
		rate_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference to the fields bound in onCreate.
		if (v == notnow_btn) {

			Music_Manager.play_Button();
			finish();
		} else if (v == rate_btn) {
			
			Music_Manager.play_Button();
			System.out.println("rate screen");
			
			try {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="+getPackageName()));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				// no store app installed, fall back to the web listing
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.welritia.solitairethebestcardgame"));
				startActivity(intent);
			}
			// Finishes whichever listing opened, so returning from it lands on the screen that
			// launched this one.
			finish();
			System.gc();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
