package fr.jalvinia.binero.app.rules;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.rules.RulesFragment;

/**
 * Next click listener.
 *
 * Moves the rules to the next page; on the last page it leaves the rules as skip does, on to the
 * packs on a first visit
 */
public class NextClickListener implements View.OnClickListener {

	public final RulesFragment fragment;

	public NextClickListener(RulesFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onClick(View view) {
		int page = fragment.viewPager.getCurrentItem();
		if (page < 4) {
			fragment.viewPager.setCurrentItem(page + 1);
			return;
		}

		NavController navController = NavHostFragment.findNavController(fragment);
		navController.popBackStack();
		if (fragment.args.getValue().firstTime) {
			navController.navigate(R.id.action_main_to_packs);
		}
	}
}
