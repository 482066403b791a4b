// Stand-in for libGDX, the engine and renderer (not rebuilt): the static entry points that the game uses.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class Gdx {
	public static AndroidApplication app;
	public static Graphics graphics;
	public static Input input;
}
