/*
 * Reacts to a granted reward by marking the linked game screen's level as in progress and
 * reporting the ad to the remote API as RewardInterLevel.
 */
package app.game.grid;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import fr.jalvinia.binero.ui.game.GameFragment;

import app.remote.ApiClient;

public class RewardEarnedListener implements OnUserEarnedRewardListener {
	public final GameFragment fragment;

	public RewardEarnedListener(GameFragment fragmentToLink) {
		fragment = fragmentToLink;
	}

	@Override
	public void onUserEarnedReward(final RewardItem it) {
		Log.e("TAG", "The user earned the reward.");
		fragment.levelInProgress = true;
		ApiClient.instance.sendAdOpened("RewardInterLevel");
	}
}
