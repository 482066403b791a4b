// Stand-in for libGDX's default BitmapFont, the renderer (not rebuilt): draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
	}

	public void dispose() {
	}
}
