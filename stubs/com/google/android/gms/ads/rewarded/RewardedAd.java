// Stand-in for Google Mobile Ads' RewardedAd (not served): every load fills unless
// StandInAds.noFill; show reports shown, grants one reward, then reports dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public class RewardedAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        StandInAds.deliverLoad(() -> loadCallback.onAdLoaded(new RewardedAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward is always 1 of type "reward" and dismissal follows at once. In the real SDK
        // the reward comes from the ad unit's settings, and dismissal waits for the user.
        shown |= StandInAds.show(shown, callback,
                () -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
