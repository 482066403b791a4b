/*
 * Robolectric tests that run MainActivit with the real Solitaire on the stubbed libGDX view. That
 * view renders on the main looper and takes its delta from uptime, so idling the looper for a
 * duration advances the game clock. start sets the mode, builds the activity and reads the private
 * gameComponent by reflection. tap sends a touch-down at a card's place through the game view, and
 * lay rebuilds piles directly. Results are read from labels, dialogs, piles and PreferenceManager.
 */
package com.welritia.solitairethebestcardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<MainActivit> controller;
	MainActivit activity;
	Solitaire game;

	private void start(int mode) throws Exception {
		PreferenceManager.setGameMode(mode);
		controller = Robolectric.buildActivity(MainActivit.class).setup();
		activity = controller.get();
		idle(0);
		Field field = MainActivit.class.getDeclaredField("gameComponent");
		field.setAccessible(true);
		game = (Solitaire) field.get(activity);
	}

	/**
	 * Advancing Robolectric's clock also advances SystemClock.uptimeMillis, which the stubbed view
	 * turns into each frame's delta, and runs every message due in that span, including the
	 * frames.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(View label) {
		return ((TextView) label).getText().toString();
	}

	/** Taps the card at index in a pile through the game view's touch events. */
	private void tap(int pile, int index) {
		View view = ((ViewGroup) activity.findViewById(R.id.parentLayout)).getChildAt(0);
		// top measures y downward like touch coordinates, so no flip is needed; since tap searches
		// from the top card down, 5 pixels in hits the wanted card as long as the fan step exceeds
		// 5 pixels.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, game.left(pile) + 5, game.top(pile, index) + 5, 0));
		idle(0);
	}

	/** Empties every pile, then lays the given cards face up, the last on top. */
	private void lay(int pile, Integer... cards) {
		// Laying on the stock clears all 13 piles and every face-down flag first, so the tests
		// call lay(STOCK) with no cards to start from an empty table.
		if (pile == Solitaire.STOCK) {
			for (int p = 0; p < 13; p++)
				game.piles.get(p).clear();
			Arrays.fill(game.faceDown, false);
		}
		game.piles.get(pile).addAll(Arrays.asList(cards));
	}

	@Test
	public void startShowsLevelClockAndBannerWhileNotFull() throws Exception {
		start(C.MODE_ONEDRAW);
		assertEquals("Level: 1", text(activity.findViewById(R.id.tvLevelPlay)));
		View splash = activity.findViewById(R.id.splashscreen);
		assertEquals(View.VISIBLE, splash.getVisibility());
		idle(100);
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals("10:00", text(activity.findViewById(R.id.tvTimePlay)));
		ViewGroup base = activity.findViewById(R.id.baselayout);
		assertTrue(base.getChildAt(base.getChildCount() - 1) instanceof AdView);

		PreferenceManager.setFull();
		start(C.MODE_ONEDRAW);
		base = activity.findViewById(R.id.baselayout);
		assertFalse(base.getChildAt(base.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void quitPausesAndAsks() throws Exception {
		start(C.MODE_ONEDRAW);
		// After 1.1 s timeLeft is 598.9, rounded up to 599 and shown as 9:59; the dialog holds it
		// there, and 2 s after No it is 596.9, shown as 9:57.
		idle(1100);
		activity.findViewById(R.id.ibhomePlay).performClick();
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		idle(5000);
		assertEquals("9:59", text(activity.findViewById(R.id.tvTimePlay)));
		quit.findViewById(R.id.ibNoQuit).performClick();
		idle(2000);
		assertEquals("9:57", text(activity.findViewById(R.id.tvTimePlay)));

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ibYesQuit).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();
		idle(0);
		assertEquals("Game Exit", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noTimePassesWhileActivityPaused() throws Exception {
		start(C.MODE_ONEDRAW);
		controller.pause();
		// Solitaire.pause is empty and the stubbed view keeps posting frames, so the clock can
		// stay at 10:00 only through the game's own pause flags.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		idle(5000);
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		idle(100);
		assertEquals("10:00", text(activity.findViewById(R.id.tvTimePlay)));
		controller.pause().stop().destroy();
	}

	@Test
	public void stockTurnsByModeAndTakesTheWasteBack() throws Exception {
		start(C.MODE_ONEDRAW);
		tap(Solitaire.STOCK, 0);
		// The stock starts with 24 cards, 52 less the 28 dealt to the tableau.
		assertEquals(23, game.piles.get(Solitaire.STOCK).size());
		assertEquals(1, game.piles.get(Solitaire.WASTE).size());

		start(C.MODE_THREEDRAW);
		tap(Solitaire.STOCK, 0);
		assertEquals(3, game.piles.get(Solitaire.WASTE).size());
		lay(Solitaire.STOCK);
		lay(Solitaire.WASTE, 1, 2, 3);
		// With the stock empty, the waste goes back from its top, so 1, the first card turned, is
		// on top of the stock again.
		tap(Solitaire.STOCK, 0);
		assertEquals(Arrays.asList(3, 2, 1), game.piles.get(Solitaire.STOCK));
		assertTrue(game.piles.get(Solitaire.WASTE).isEmpty());
	}

	@Test
	public void movesFollowTheRulesAndScore() throws Exception {
		start(C.MODE_ONEDRAW);
		int t = Solitaire.TABLEAU;
		lay(Solitaire.STOCK);
		// Waste: 8 of hearts under the ace of hearts; tableau: 9 of clubs, 9 of spades, empty,
		// king of diamonds on a face-down card, 7 of diamonds.
		lay(Solitaire.WASTE, 20, 13);
		lay(t, 47);
		lay(t + 1, 8);
		lay(t + 3, 5, 38);
		lay(t + 4, 32);
		game.faceDown[5] = true;
		tap(Solitaire.WASTE, 1);
		assertEquals(Arrays.asList(13), game.piles.get(Solitaire.FOUNDATION));
		assertEquals(10, PreferenceManager.tempScore);
		// The 8 of hearts fits the 9 of clubs in the first tableau pile, tried before the 9 of
		// spades; waste to tableau adds 5.
		tap(Solitaire.WASTE, 0);
		assertEquals(Arrays.asList(47, 20), game.piles.get(t));
		assertEquals(15, PreferenceManager.tempScore);
		// The king fits nothing before the empty third pile; a tableau move is worth 0, but
		// turning up the card under it adds 5.
		tap(t + 3, 1);
		assertEquals(Arrays.asList(38), game.piles.get(t + 2));
		assertFalse(game.faceDown[5]);
		assertEquals(20, PreferenceManager.tempScore);
		// The 7 of diamonds fits nowhere: the 8 of hearts is also red and the last two piles are
		// empty, taking only kings, so the score stays 20.
		tap(t + 4, 0);
		assertEquals(Arrays.asList(32), game.piles.get(t + 4));
		assertEquals("Score: 20", text(activity.findViewById(R.id.tvScorePlay)));
	}

	@Test
	public void lastCardLevelsUp() throws Exception {
		start(C.MODE_ONEDRAW);
		lay(Solitaire.STOCK);
		// card / 13 gives each suit its own foundation in rank order, leaving only the king of
		// clubs, 51, to play.
		for (int card = 0; card < 51; card++)
			lay(Solitaire.FOUNDATION + card / 13, card);
		lay(Solitaire.TABLEAU, 51);
		// During idle(100) timeLeft dips just below 135 and ceil still shows 135; the expected
		// bonus 675 is 5 × 135, and 685 adds the 10 of the last foundation move.
		game.timeLeft = 135;
		idle(100);
		tap(Solitaire.TABLEAU, 0);
		assertTrue(C.isLevelUp);
		Dialog next = ShadowDialog.getLatestDialog();
		assertEquals("Level:1", text(next.findViewById(R.id.level)));
		assertEquals("Bonus:675", text(next.findViewById(R.id.tvbonus)));
		assertEquals("Score: 685", text(next.findViewById(R.id.tvScoreNextLevel)));
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(685, PreferenceManager.getScore());
		next.findViewById(R.id.ibNextLevelNextLevel).performClick();
		assertEquals(MainActivit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clockRunOutIsGameOver() throws Exception {
		start(C.MODE_THREEDRAW);
		// With no level done the clock starts at max(180, 600) = 600 seconds; the extra 100 ms
		// lets the frame that reaches 0 run and its game over be handled.
		idle(600 * 1000 + 100);
		assertTrue(C.isGameOver);
		Dialog over = ShadowDialog.getLatestDialog();
		assertEquals("Score: 0", text(over.findViewById(R.id.tvScoreGameOver)));
		PrintStream out = System.out;
		ByteArrayOutputStream posted = new ByteArrayOutputStream();
		System.setOut(new PrintStream(posted));
		over.findViewById(R.id.face_book_score).performClick();
		System.setOut(out);
		assertTrue(posted.toString().contains("at level 1 with score 0."));
		over.findViewById(R.id.ibRetryGameOver).performClick();
		assertEquals(MainActivit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		over.findViewById(R.id.ibMenuGameOver).performClick();
		assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
