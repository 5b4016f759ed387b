package app.game.grid;

import android.view.View;

import app.coroutines.ContinuationUtils;

/**
 * Reset click listener.
 *
 * This class defines what to do when user presses the reset button in the game screen
 */
public class ResetClickListener implements View.OnClickListener {

	/**
	 * Holds no fields, so one shared instance serves every reset button.
	 */
	public static final ResetClickListener instance = new ResetClickListener();

	@Override
	public void onClick(View v) {
		ContinuationUtils.showFragment(9);
	}
}
