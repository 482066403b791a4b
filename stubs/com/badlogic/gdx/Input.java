// Stand-in for libGDX's Input (not rebuilt): where touches are handed on.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);
}
