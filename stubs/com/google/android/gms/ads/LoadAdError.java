// Stand-in for Google Mobile Ads' LoadAdError (not served): a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private LoadAdError(String message) {
        super(message);
    }

    /** The failure every stand-in load reports while StandInAds.noFill is set. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
