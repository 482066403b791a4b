// Stand-in for libGDX's Texture (not rebuilt, nothing is drawn): opens the asset, so missing art fails as on a device.
package com.badlogic.gdx.graphics;

import java.io.IOException;

import com.badlogic.gdx.Gdx;

public class Texture {
	public Texture(String internalPath) {
		try {
			Gdx.app.getAssets().open(internalPath).close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + internalPath, e);
		}
	}

	public void dispose() {
	}
}
