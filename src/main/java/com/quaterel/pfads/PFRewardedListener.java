/*
 * Receives a rewarded request's outcomes: reward earned, closed, or failed.
 */
package com.quaterel.pfads;

public interface PFRewardedListener {
    void onUserEarnedReward(int amount, String type);
    void onAdClosed();
    void onAdFailed(String error);
}
