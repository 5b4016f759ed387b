/*
 * Serves two click targets, chosen by the kind given at construction. Kind 0 treats the target as
 * the game screen. If hints remain and no tile is already hinted, it clears marks, optionally
 * plays a sound, asks solveBinaryMatrix for a cell and highlights it. It then spends one hint in
 * memory and in the database and refreshes the counter text. With no hints left it calls
 * showFragment(10) instead. Any other kind steps the rules screen's pager back one page, leaving
 * the screen from page 0.
 */
package app.game.grid;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdsHelper;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import game.model.HelpCounter;

import analytics.Analytics;

import fr.jalvinia.binero.App;
import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;
import fr.jalvinia.binero.ui.rules.RulesFragment;

import app.coroutines.ContinuationUtils;

import app.database.DatabaseHelper;

/**
 * Shared click listener.
 *
 * Kind 0 handles the help button of the game screen, any other kind handles the previous button
 * of the rules screen
 */
public class NavClickListener implements View.OnClickListener {

	/**
	 * Held as Object and cast in onClick, so its runtime type must match kind: GameFragment for 0,
	 * RulesFragment otherwise, or the cast throws ClassCastException.
	 */
	public final Object target;

	public final int kind;

	public NavClickListener(Fragment fragment, int type) {
		kind = type;
		target = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
				GameFragment fragment = (GameFragment) target;

				if (HelpCounter.getCount() > 0) {
					boolean hintPending = false;
					for (int i = 0; i < fragment.currentPack.size; ++i) {
						for (int j = 0; j < fragment.currentPack.size; ++j) {
							// ORs across the whole size-by-size grid, so one hinted cell anywhere
							// blocks a new hint; a 6-size pack checks 36 cells.
							hintPending = fragment.currentLevel.currentGrid[i][j].hinted || hintPending;
						}
					}

					if (!hintPending) {
						fragment.board.clearMarks();

                        boolean play = DatabaseHelper.instance.isSoundEnabled();
                        if (play) {
                            MediaPlayer mp = MediaPlayer.create(App.appContext, R.raw.bubble1);
                            if (mp != null) {
                                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                            }
                        }

						int[] hint = AdsHelper.solveBinaryMatrix(fragment.currentLevel.currentGrid);

						// With a null result no cell is highlighted, but the counting below still
						// runs.
						if (hint != null) {
							// Mark the hinted tile and highlight its cell
							GameGridAdapter board = fragment.board;
							int x = hint[0];
							int y = hint[1];
							board.state.currentGrid[x][y].hinted = true;
							TextView cell = (TextView) board.tileViews[x][y].findViewById(R.id.value);
							cell.setBackgroundResource(board.helpTileShape);
							cell.invalidate();
						}

						fragment.helpUsedCount++;
						// The decrement unboxes count, so it must be non-null; getCount() is
						// called first when it is null.
						if (HelpCounter.count == null) {
							HelpCounter.getCount();
						}
						--HelpCounter.count;
						DatabaseHelper.instance.updateHelpCount(HelpCounter.count);

						TextView helpCountText = fragment.requireView().findViewById(R.id.help_count);
						helpCountText.setText(String.valueOf(HelpCounter.getCount()));
					}
				} else {
					ContinuationUtils.showFragment(10);
				}
				break;

			default:
				RulesFragment rulesFragment = (RulesFragment) target;
				Analytics.logEvent(0);
				// Pages 1 to 4 move to the page before (for example 3 goes to 2); any other page
				// does nothing.
				switch (rulesFragment.viewPager.getCurrentItem()) {
					case 0:
						// On a first run the rules screen is popped and the packs destination is
						// opened through action_main_to_packs; otherwise it is only popped.
						if (rulesFragment.args.getValue().firstTime) {
							NavHostFragment.findNavController(rulesFragment).popBackStack();
							NavHostFragment.findNavController(rulesFragment).navigate(new ActionOnlyNavDirections(
									R.id.action_main_to_packs));
						} else {
							NavHostFragment.findNavController(rulesFragment).popBackStack();
						}
						break;
					case 1:
						rulesFragment.viewPager.setCurrentItem(0);
						break;
					case 2:
						rulesFragment.viewPager.setCurrentItem(1);
						break;
					case 3:
						rulesFragment.viewPager.setCurrentItem(2);
						break;
					case 4:
						rulesFragment.viewPager.setCurrentItem(3);
						break;
				}
		}
	}
}
