// Stand-in for libGDX's InputAdapter (not rebuilt): ignores every event until overridden.
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
