package com.welritia.solitairethebestcardgame;

import android.os.Handler;

/**
 * What the game needs from its host: the handler that it posts its message codes through.
 */
public interface IGame {
	Handler getHandler();

	void initHandler();
}
