/*
 * Returns fixed settings with no lookup or state: every ad format reports enabled, and
 * interstitials get a 60-second cooldown and a minimum of 2 actions.
 */
package com.quaterel.pfads;

/**
 * Fixed default values for the ad formats and interstitial pacing.
 */
public class PFRemoteConfig {
    public static boolean isAppOpenEnabled()        { return true; }
    public static boolean isBannerEnabled()         { return true; }
    public static boolean isInterstitialEnabled()   { return true; }
    public static boolean isRewardedEnabled()       { return true; }
    public static boolean isCrossPromoEnabled()     { return true; }

    public static int getInterstitialCooldownSeconds() { return 60; }
    public static int getInterstitialMinActions()       { return 2; }
}
