package app.game.grid;

import android.widget.GridView;
import android.widget.ImageButton;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;

/**
 * Game grid setup runnable.
 *
 * This class initializes the grid of the game screen
 */
public class GameGridSetupRunnable implements Runnable {

	public final GameFragment fragment;

	public GameGridSetupRunnable(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void run() {
		// Retrieve the GridView and set proper parameters based on the current pack content
		GridView gridView = fragment.requireView().findViewById(R.id.grid);

		// The column count equals the pack size, so the grid is size by size.
		gridView.setNumColumns(fragment.currentPack.size);
		// The board is stored on the fragment because the undo and help listeners read
		// fragment.board when clicked.
		fragment.board = new GameGridAdapter(fragment,  fragment.currentPack, fragment.currentLevel);
		gridView.setAdapter(fragment.board);

		// requireView throws if the fragment has no view, so this must run after the view exists.
		ImageButton undoButton = fragment.requireView().findViewById(R.id.previous_btn); // Retrieve the undo button and set its click listener

		undoButton.setOnClickListener(new UndoClickListener(fragment));

		fragment.helpButton.setOnClickListener(new NavClickListener(fragment, 0));
		ImageButton resetButton = fragment.requireView().findViewById(R.id.reset_btn); // Retrieve the reset button and set its click listener

		resetButton.setOnClickListener(ResetClickListener.instance);
	}
}
