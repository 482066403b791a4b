// Stand-in for libGDX's InputProcessor (not rebuilt): only the touch-down event.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean touchDown(int screenX, int screenY, int pointer, int button);
}
