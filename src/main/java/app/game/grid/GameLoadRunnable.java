/*
 * Toggles the game screen's help button from the supplied board array: a null array disables it,
 * and any non-null array enables it.
 */
package app.game.grid;

import fr.jalvinia.binero.ui.game.GameFragment;

public class GameLoadRunnable implements Runnable {
	public final int[] board;

	public final GameFragment fragment;

	public GameLoadRunnable(int[] it, GameFragment fragmentToLink) {
		board = it;
		fragment = fragmentToLink;
	}

	@Override
	public void run() {
		if (board == null) {
			fragment.disableHelpButton();
		} else {
			fragment.enableHelpButton();
		}
	}
}
