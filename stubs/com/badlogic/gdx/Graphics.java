// Stand-in for libGDX's Graphics (not rebuilt): the frame's delta time and the view's size.
package com.badlogic.gdx;

public interface Graphics {
	float getDeltaTime();

	int getWidth();

	int getHeight();
}
