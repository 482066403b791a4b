// Stand-in for libGDX's Android backend, the engine (not rebuilt): a plain View that drives the
// listener on the main looper, with the delta time taken from SystemClock.uptimeMillis.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity {
	private ApplicationListener listener;
	private GameView view;

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.app = this;
		view = new GameView(this);
		Gdx.graphics = view;
		Gdx.input = view;
		return view;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener != null)
			listener.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener != null)
			listener.resume();
	}

	@Override
	protected void onDestroy() {
		if (listener != null) {
			view.removeCallbacks(view);
			listener.dispose();
		}
		super.onDestroy();
	}

	/**
	 * Unlike libGDX, whose Android backend renders on a separate GL thread, this view calls render
	 * on the main looper about every 16 ms and passes on only touch-down events, with pointer and
	 * button 0.
	 */
	private class GameView extends View implements Graphics, Input, Runnable {
		private InputProcessor processor;
		private long last;
		private float delta;

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (last == 0) {
				listener.create();
				last = SystemClock.uptimeMillis();
				postDelayed(this, 16);
			}
			listener.resize(w, h);
		}

		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			delta = (now - last) / 1000f;
			last = now;
			listener.render();
			postDelayed(this, 16);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN && processor != null)
				processor.touchDown((int) event.getX(), (int) event.getY(), 0, 0);
			return true;
		}

		public float getDeltaTime() {
			return delta;
		}

		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}
	}
}
