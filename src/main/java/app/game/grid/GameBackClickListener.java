package app.game.grid;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import fr.jalvinia.binero.ui.game.GameFragment;

public class GameBackClickListener implements View.OnClickListener {

	public final GameFragment fragment;

	public GameBackClickListener(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onClick(View view) {
		// Goes back the same way as the rules screen's previous button on page 0.
		NavHostFragment.findNavController(fragment).popBackStack();
	}
}
