// Stand-in for libGDX's ApplicationListener (not rebuilt): the life cycle that the backend drives.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
