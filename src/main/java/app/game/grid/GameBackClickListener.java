package app.game.grid;

import android.view.View;

import app.ads.s0_2;

import fr.jalvinia.binero.ui.game.GameFragment;

public class GameBackClickListener implements View.OnClickListener {

	public final GameFragment fragment;

	public GameBackClickListener(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onClick(View view) {
		// Makes the same s0_2 call as the rules screen's previous button on page 0.
		s0_2.c(fragment).l();
	}
}
