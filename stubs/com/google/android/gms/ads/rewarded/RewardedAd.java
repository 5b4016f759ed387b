// Stand-in for Google Mobile Ads' rewarded ad: it loads no ad, shows none and grants no reward by
// itself. Only a test's own call delivers an ad to pendingLoad or a reward to rewardListener.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static RewardedAdLoadCallback pendingLoad;
    public OnUserEarnedRewardListener rewardListener;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        pendingLoad = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
    }
}
