package app.game.grid;

import android.media.MediaPlayer;
import android.view.View;

import fr.jalvinia.binero.App;
import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;

import app.database.DatabaseHelper;

import game.model.Move;

/**
 * Undo click listener.
 *
 * This class defines what to do when user presses the undo button in the game screen
 */
public class UndoClickListener implements View.OnClickListener {

	public final GameFragment fragment;

	public UndoClickListener(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onClick(View view) {
		// The history is a static list shared across fragment instances. When it is empty, the
		// click does nothing and plays no sound.
		if (GameFragment.moveHistory.size() > 0) {

			boolean play = DatabaseHelper.instance.isSoundEnabled();
			if (play) {
				MediaPlayer mp = MediaPlayer.create(App.appContext, R.raw.bubble1);
				if (mp != null) {
					mp.setOnCompletionListener(MediaPlayer::release);
					mp.start();
				}
			}

			// Retrieve the last move from the history
			Move historyModel = GameFragment.moveHistory.get(GameFragment.moveHistory.size() - 1);

			// Remove it from the history
			GameFragment.moveHistory.remove(GameFragment.moveHistory.size() - 1);

			// Only the cell named by the move is restored, taking the value stored in the move.
			fragment.currentLevel.currentGrid[historyModel.x][historyModel.y].value = historyModel.value;

			fragment.board.refreshAllTiles();
			fragment.board.showHint(fragment.currentPack.size);

			int packId = fragment.currentPack.packId;
			int levelId = fragment.currentLevel.levelId;

			// Saved after every undo, so the stored in-progress grid matches the screen.
			DatabaseHelper.instance.saveInProgressLevel(packId, levelId, fragment.currentLevel.currentGrid);
		}

	}
}
