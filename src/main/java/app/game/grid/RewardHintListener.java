/*
 * Grants three hints when a rewarded ad pays out. It raises the shared hint count, persists it,
 * refreshes the on-screen counter, reports the ad as RewardHint, then asks the fragment to load
 * another rewarded ad.
 */
package app.game.grid;

import android.util.Log;
import android.widget.TextView;

import game.model.HelpCounter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.game.GameFragment;

import app.remote.ApiClient;

import app.database.DatabaseHelper;

public class RewardHintListener implements OnUserEarnedRewardListener {
	public final GameFragment fragment;

	public RewardHintListener(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onUserEarnedReward(final RewardItem it) {
		Log.e("TAG", "The user earned the reward.");
		// The += unboxes count, so it must be non-null; getCount() is called first when it is
		// null.
		if (HelpCounter.count == null) {
			HelpCounter.getCount();
		}
		HelpCounter.count += 3;
		DatabaseHelper.instance.updateHelpCount(HelpCounter.count);

		TextView helpCountText = fragment.requireView().findViewById(R.id.help_count);
		helpCountText.setText(String.valueOf(HelpCounter.getCount()));
		ApiClient.instance.sendAdOpened("RewardHint");
		fragment.loadRewardedAd();
	}
}
