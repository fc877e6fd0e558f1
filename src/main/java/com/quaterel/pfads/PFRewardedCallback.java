package com.quaterel.pfads;

/**
 * Callback fired when a user earns a reward from a rewarded ad.
 */
@FunctionalInterface
public interface PFRewardedCallback {
    /** Called when the user has fully watched the ad and earned their reward. */
    void onRewardEarned();
}
