package com.welritia.solitairethebestcardgame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Klondike, turning one or three cards from the stock by the stored mode. Cards are 0 to 51:
 * suit card / 13 (S, H, D, C) and rank card % 13 + 1. Piles: 0 stock, 1 waste, 2 to 5
 * foundations, 6 to 12 tableau, the top card last. Codes posted through IGame's handler: 100
 * score, 200 time, 250 level up, 300 game over, 50 exit.
 */
public class Solitaire implements ApplicationListener {
	static final int STOCK = 0, WASTE = 1, FOUNDATION = 2, TABLEAU = 6;
	private static final String[] RANKS = "A 2 3 4 5 6 7 8 9 10 J Q K".split(" ");
	private static final String SUITS = "SHDC";

	final List<List<Integer>> piles = new ArrayList<List<Integer>>();
	final boolean[] faceDown = new boolean[52];
	double timeLeft;
	private long score;
	private int shownTime = -1;
	private int draw;
	private boolean gamePaused, timePaused, ended;
	private IGame iGame;
	private SpriteBatch batch;
	private BitmapFont font;
	private Texture background, face, back, empty;
	private float height, columnWidth, cardWidth, cardHeight, fan;

	public void setIGame(IGame iGame) {
		this.iGame = iGame;
	}

	@Override
	public void create() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++)
			deck.add(card);
		Collections.shuffle(deck, new Random());
		for (int p = 0; p < 13; p++)
			piles.add(new ArrayList<Integer>());
		// Tableau pile i gets i+1 cards, only its top one face up; the other 24 form the stock.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j <= i; j++) {
				int card = deck.remove(deck.size() - 1);
				faceDown[card] = j < i;
				piles.get(TABLEAU + i).add(card);
			}
		}
		piles.get(STOCK).addAll(deck);
		draw = PreferenceManager.getGameMode() == C.MODE_THREEDRAW ? 3 : 1;
		// 10:00, less 30 seconds for each level done, never under 3:00.
		timeLeft = Math.max(180, 600 - 30 * PreferenceManager.getLevel());
		setScore(PreferenceManager.getScore());
		batch = new SpriteBatch();
		font = new BitmapFont();
		background = new Texture("background.png");
		face = new Texture("face.png");
		back = new Texture("back.png");
		empty = new Texture("empty.png");
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				if (!gamePaused && !ended)
					tap(screenX, screenY);
				return true;
			}
		});
	}

	@Override
	public void resize(int width, int height) {
		this.height = height;
		columnWidth = width / 7f;
		cardWidth = columnWidth * 0.9f;
		cardHeight = cardWidth * 1.4f;
		fan = cardHeight / 4;
	}

	/** Left edge of a pile: stock, waste, a gap and the foundations on top, the tableau below. */
	float left(int pile) {
		int column = pile < FOUNDATION ? pile : pile < TABLEAU ? pile + 1 : pile - TABLEAU;
		return column * columnWidth + (columnWidth - cardWidth) / 2;
	}

	/** Top edge, with y running down, of the card at index in a pile. */
	float top(int pile, int index) {
		return pile < TABLEAU ? 0 : cardHeight * 1.2f + index * fan;
	}

	private void tap(float x, float y) {
		for (int p = 0; p < piles.size(); p++) {
			List<Integer> pile = piles.get(p);
			// The topmost card under the tap counts; an empty place is index 0.
			for (int i = Math.max(pile.size() - 1, 0); i >= 0; i--) {
				if (x < left(p) || x >= left(p) + cardWidth || y < top(p, i) || y >= top(p, i) + cardHeight)
					continue;
				if (p == STOCK)
					turnStock();
				else if (i < pile.size() && (p == WASTE || p >= TABLEAU) && !faceDown[pile.get(i)])
					move(p, i);
				return;
			}
		}
	}

	private void turnStock() {
		List<Integer> stock = piles.get(STOCK), waste = piles.get(WASTE);
		if (stock.isEmpty()) {
			while (!waste.isEmpty())
				stock.add(waste.remove(waste.size() - 1));
		} else {
			for (int i = 0; i < draw && !stock.isEmpty(); i++)
				waste.add(stock.remove(stock.size() - 1));
		}
		Music_Manager.play_swap();
	}

	/** Moves the card at index, with those on it, to a foundation, else the first tableau pile that takes it. */
	private void move(int from, int index) {
		List<Integer> rest = piles.get(from);
		List<Integer> cards = rest.subList(index, rest.size());
		for (int to = FOUNDATION; to < piles.size(); to++) {
			if (to == from || !fits(to, cards.get(0), cards.size()))
				continue;
			int points = to < TABLEAU ? 10 : from == WASTE ? 5 : 0;
			piles.get(to).addAll(cards);
			cards.clear();
			if (!rest.isEmpty() && faceDown[rest.get(rest.size() - 1)]) {
				faceDown[rest.get(rest.size() - 1)] = false;
				points += 5;
			}
			Music_Manager.play_Tap();
			if (points > 0)
				setScore(score + points);
			int done = 0;
			for (int f = FOUNDATION; f < TABLEAU; f++)
				done += piles.get(f).size();
			if (done == 52) {
				ended = true;
				C.isLevelUp = true;
				post(250);
			}
			return;
		}
	}

	private boolean fits(int pile, int card, int count) {
		List<Integer> cards = piles.get(pile);
		int rank = card % 13;
		if (pile < TABLEAU)
			return count == 1 && (cards.isEmpty() ? rank == 0 : rank > 0 && cards.get(cards.size() - 1) == card - 1);
		if (cards.isEmpty())
			return rank == 12;
		int top = cards.get(cards.size() - 1);
		return top % 13 == rank + 1 && red(top) != red(card);
	}

	private static boolean red(int card) {
		return card / 13 == 1 || card / 13 == 2;
	}

	private void setScore(long newScore) {
		score = newScore;
		PreferenceManager.tempScore = score;
		post(100);
	}

	private void post(int code) {
		iGame.getHandler().sendEmptyMessage(code);
	}

	@Override
	public void render() {
		if (!gamePaused && !timePaused && !ended)
			timeLeft = Math.max(0, timeLeft - Gdx.graphics.getDeltaTime());
		int seconds = (int) Math.ceil(timeLeft);
		if (seconds != shownTime) {
			shownTime = seconds;
			PreferenceManager.remainingtime = seconds;
			PreferenceManager.timeString = String.format("Time: %d:%02d", seconds / 60, seconds % 60);
			post(200);
			if (seconds == 0) {
				ended = true;
				C.isGameOver = true;
				post(300);
			}
		}
		batch.begin();
		batch.draw(background, 0, 0, Gdx.graphics.getWidth(), height);
		for (int p = 0; p < piles.size(); p++) {
			List<Integer> pile = piles.get(p);
			if (pile.isEmpty() || p == STOCK) {
				batch.draw(pile.isEmpty() ? empty : back, left(p), height - top(p, 0) - cardHeight, cardWidth, cardHeight);
				continue;
			}
			// The top row shows its top card, the tableau every card, fanned downward.
			for (int i = p < TABLEAU ? pile.size() - 1 : 0; i < pile.size(); i++) {
				int card = pile.get(i);
				float y = height - top(p, i) - cardHeight;
				batch.draw(faceDown[card] ? back : face, left(p), y, cardWidth, cardHeight);
				if (!faceDown[card]) {
					font.setColor(red(card) ? 0.8f : 0, 0, 0, 1);
					font.draw(batch, RANKS[card % 13] + SUITS.charAt(card / 13), left(p) + 2, y + cardHeight - 2);
				}
			}
		}
		batch.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		background.dispose();
		face.dispose();
		back.dispose();
		empty.dispose();
		post(50);
	}

	public void gamePause() {
		gamePaused = true;
	}

	public void gameResume() {
		gamePaused = false;
	}

	public void timePause() {
		timePaused = true;
	}

	public void timeResume() {
		timePaused = false;
	}

	public void StopGame() {
		ended = true;
	}
}
