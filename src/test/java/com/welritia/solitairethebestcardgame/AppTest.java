/*
 * Robolectric tests of the menu, the rate screen and the per-mode store in PreferenceManager, each
 * reading what a click started from the activity's shadow.
 */
package com.welritia.solitairethebestcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Clicks the view and returns the class of the activity it started; getNextStartedActivity
	 * takes the intent off the shadow's queue, so consecutive calls each see the next start.
	 */
	private String clickAndStarted(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeStoresModesSwitchesSoundAndOpensRate() {
		Home home = Robolectric.setupActivity(Home.class);
		assertEquals(MainActivit.class.getName(), clickAndStarted(home, R.id.btnOneDraw));
		assertEquals(C.MODE_ONEDRAW, PreferenceManager.getGameMode());
		assertEquals(MainActivit.class.getName(), clickAndStarted(home, R.id.btnThreeDraw));
		assertEquals(C.MODE_THREEDRAW, PreferenceManager.getGameMode());
		assertEquals(Rate.class.getName(), clickAndStarted(home, R.id.btnRate));

		// The assertion below needs the switch checked before this click, so that the click
		// unchecks it and stores mute.
		home.findViewById(R.id.swSound).performClick();
		assertTrue(PreferenceManager.getMute());
		// Unmuting Music_Manager only in memory leaves the stored mute set, so the new Home must
		// show the switch off and mute Music_Manager again from the stored value.
		Music_Manager.sound_Task();
		home = Robolectric.setupActivity(Home.class);
		assertFalse(((CompoundButton) home.findViewById(R.id.swSound)).isChecked());
		assertTrue(Music_Manager.Mute);
		home.findViewById(R.id.swSound).performClick();
		assertFalse(Music_Manager.Mute);
	}

	@Test
	public void rateClosesOrOpensTheStore() {
		Rate rate = Robolectric.setupActivity(Rate.class);
		rate.findViewById(R.id.ibNotNow).performClick();
		assertTrue(rate.isFinishing());

		rate = Robolectric.setupActivity(Rate.class);
		rate.findViewById(R.id.ibRateNow).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welritia.solitairethebestcardgame", store.getDataString());
		assertTrue(rate.isFinishing());

		// With activity checking on, startActivity throws for an intent that no registered
		// activity handles; only the web address is registered, so the test expects Rate to open
		// it when the market link cannot start.
		shadowOf(rate.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"http://play.google.com/store/apps/details?id=com.welritia.solitairethebestcardgame"));
		shadowOf(rate.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		rate = Robolectric.setupActivity(Rate.class);
		rate.findViewById(R.id.ibRateNow).performClick();
		assertEquals(web.getData(), shadowOf(rate).getNextStartedActivity().getData());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void scoreAndLevelAreKeptPerMode() {
		PreferenceManager.setGameMode(C.MODE_ONEDRAW);
		PreferenceManager.putScore(50, 2);
		// Under mode 0 the put is expected to leave nothing: its reads give 0, as do those of
		// THREEDRAW, which is never written here, while ONEDRAW still gives 50 and level 2.
		PreferenceManager.setGameMode(0);
		PreferenceManager.putScore(99, 9);
		assertEquals(0, PreferenceManager.getScore());
		assertEquals(0, PreferenceManager.getLevel());
		PreferenceManager.setGameMode(C.MODE_THREEDRAW);
		assertEquals(0, PreferenceManager.getScore());
		assertEquals(0, PreferenceManager.getLevel());
		PreferenceManager.setGameMode(C.MODE_ONEDRAW);
		assertEquals(50, PreferenceManager.getScore());
		assertEquals(2, PreferenceManager.getLevel());
	}
}
