// Stand-in for Google Mobile Ads' InterstitialAd (not served): every load fills unless
// StandInAds.noFill; show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        StandInAds.deliverLoad(() -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // The activity is ignored. Dismissal is posted right after shown, while the real SDK waits
        // for the user to close the ad.
        shown |= StandInAds.show(shown, callback, null);
    }
}
