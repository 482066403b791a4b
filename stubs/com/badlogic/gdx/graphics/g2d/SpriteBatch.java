// Stand-in for libGDX's SpriteBatch, the renderer (not rebuilt): draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class SpriteBatch {
	public void begin() {
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
	}

	public void end() {
	}

	public void dispose() {
	}
}
